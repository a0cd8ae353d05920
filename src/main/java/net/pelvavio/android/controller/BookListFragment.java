/*
 * Top-level list of book categories, each one a folder under the books asset directory. On attach
 * it reads the title index from a raw resource, keeps the folders that the index names, sorts them
 * by title and shows the titles, with books and the adapter in the same order. A tap passes the
 * chosen AssetItem to the listener given through setListener.
 */
package net.pelvavio.android.controller;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.AssetItem;

import org.json.JSONObject;

public class BookListFragment extends BaseListFragment {

    private BookSelectListener listener;
    private ArrayList books;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AssetManager am = activity.getAssets();
        // Rebuilt from scratch on every attach; on any failure the exception is shown and no
        // adapter is set.
        books = new ArrayList();
        try {
            // The index maps a folder name under books to its display title.
            String indexData = de.bradator.android.StreamUtils.readString(getResources().openRawResource(R.raw.category_index));
            JSONObject bookTitleIndex = new JSONObject(indexData);
            for (String dir : am.list("books")) {
                if (bookTitleIndex.has(dir)) {
                    String title = bookTitleIndex.getString(dir);
                    // Example: a folder x that is named in the index becomes an item with the
                    // asset path books/x and the index's title.
                    books.add(new AssetItem("books/" + dir, title));
                }
            }
            Collections.sort(books, AssetItem.TITLE_COMPARATOR);
            final ArrayList<String> titles = new ArrayList<String>(books.size());
            for (Object book1 : books) {
                AssetItem book = (AssetItem) book1;
                titles.add(book.getTitle());
            }
            setListAdapter(new ArrayAdapter(activity, R.layout.padded_list_item, titles));
        } catch (Exception e) {
            ExternalStorageAlerts.showException(e, activity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerForContextMenu(getListView());
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int pos, long id) {
        if (pos >= 0 && pos < books.size()) {
            // The listener is used without a null check, so setListener must be called before the
            // first tap.
            this.listener.onBookSelected((AssetItem) books.get(pos));
        }
    }

    final void setListener(BookSelectListener listener) {
        this.listener = listener;
    }
}
