package de.bradator.android.ui;

import android.app.ListActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.bradator.android.adapters.TextItemAdapter;

/**
 * The adapter field is the list adapter that the subclass sets, which onListItemClick looks up.
 */
public abstract class DaoBasedListActivity extends ListActivity {
  //~ Instance fields ------------------------------------------------------------------------------

  private TextItemAdapter adapter;

  //~ Methods --------------------------------------------------------------------------------------

  @Override
  public void setListAdapter(final ListAdapter listAdapter) {
    super.setListAdapter(listAdapter);
    adapter = (TextItemAdapter) listAdapter;
  }

  @Override
  protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
    adapter.getItem(position);
  }
}
