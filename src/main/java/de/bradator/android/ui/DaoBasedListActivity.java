package de.bradator.android.ui;

import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;

import de.bradator.android.adapters.TextItemAdapter;

/**
 * The adapter field has to be set before the first click, or the lookup in onListItemClick fails.
 */
public abstract class DaoBasedListActivity extends ListActivity {
  //~ Instance fields ------------------------------------------------------------------------------

  private TextItemAdapter adapter;

  //~ Methods --------------------------------------------------------------------------------------

  @Override
  protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
    adapter.getItem(position);
  }
}
