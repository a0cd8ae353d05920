/*
 * Presents the rows of a greenDAO table as single-line text items in an Android list. The row
 * count and each row come from a fresh items.loadAll() call, and getView fills a reused or newly
 * inflated TextView with the row's string form.
 */
package de.bradator.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.greenrobot.dao.AbstractDao;

/**
 * Shows each element of items.loadAll() as one text row in the simple_list_item_1 layout.
 */
public final class TextItemAdapter extends ArrayAdapter {
  //~ Instance fields ------------------------------------------------------------------------------

  private LayoutInflater inflater;
  private AbstractDao    items;

  protected TextItemAdapter() {
    super(null, 0);
  }

  //~ Methods --------------------------------------------------------------------------------------

  @Override
  public final int getCount() {
    // Runs items.loadAll() on every call, so the count follows the table's current contents.
    return items.loadAll().size();
  }

  @Override
  public final Object getItem(final int position) {
    return items.loadAll().get(position);
  }

  @Override
  public final long getItemId(final int position) {
    // The position doubles as the id, so ids change whenever rows shift.
    return position;
  }

  @Override
  public final View getView(final int position, final View convertView, final ViewGroup parent) {
    TextView view = (TextView) convertView;

    if (view == null) {
      view =
          (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    view.setText(String.valueOf(getItem(position)));

    return view;
  }
}
