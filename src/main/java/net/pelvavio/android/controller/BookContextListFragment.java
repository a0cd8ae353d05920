/*
 * List of the ebooks in one asset folder, with a context menu for web lookups and a jump to the
 * matching audiobook. loadBooks reads books/title_index.json, keeps only the folder's files named
 * in it, sorts them by title and shows the titles. The books list and the adapter share that
 * sorted order, so a list position indexes both. Tapping a row copies the book to external storage
 * behind a progress dialog and, through EbookExportCallback, opens it in an epub viewer.
 * Subclasses set assetDir and call loadBooks before the list is used.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import de.bradator.android.AssetUtils;
import de.bradator.android.WebLookup;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.AssetItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookContextListFragment extends BaseListFragment {

    /**
     * Sorted AssetItem entries in the same order as the adapter's titles; null until loadBooks
     * runs.
     */
    private ArrayList books;
    /**
     * Asset folder listed by loadBooks, relative to the assets root; also the prefix of each
     * book's asset path.
     */
    protected String assetDir;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets long presses on the list reach onCreateContextMenu below.
        registerForContextMenu(getListView());
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The adapter position equals the index into books because both lists were built from the
        // same sorted order.
        int selectedIndex = menuInfo.position;
        AssetItem book = (AssetItem) books.get(selectedIndex);
        switch (item.getItemId()) {
            case R.id.itm_open_wikipedia_page:
                WebLookup.openWikipedia(getActivity(), book.getTitle());
                result = true;
                break;
            case R.id.itm_search:
                WebLookup.search(getActivity(), book.getTitle());
                result = true;
                break;
            // The audiobook list selects the publication named by the intent's title.
            case R.id.itm_open_audio_version:
                // The title is stored before openAudio is called, so it is already present when
                // the audio list reads the intent.
                getActivity().getIntent().putExtra("title", book.getTitle());
                ((PelvavioMainActivity) getActivity()).menuListener.openAudio();
                result = true;
                break;
            default:
                // Ids not handled here go to the base class, which may handle them or return
                // false.
                result = super.onContextItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onListItemClick(ListView listView, View v, int pos, long id) {
        // Ignores positions outside the loaded books.
        if (pos >= 0 && pos < books.size()) {
            // The copy writes to external storage, so nothing starts unless that storage is
            // mounted with read and write access.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ExternalStorageAlerts.showMessage(R.string.msg_ext_storage_not_mounted, getActivity());
            } else {
                ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.msg_exporting_ebook));
                AssetItem book = (AssetItem) books.get(pos);
                // The copy runs asynchronously; the callback dismisses the dialog and then either
                // opens the file or reports the error.
                book.copyAssetAsync(getActivity(), new EbookExportCallback(this, progressDialog, book));
            }
        }
    }

    /**
     * Everything runs in one try block, so any failure (a missing index, bad JSON or an unreadable
     * folder) is shown to the user and no new adapter is set. Example: if the folder holds a.epub
     * and b.epub and only b.epub is in the index, the list shows one row, with the title from the
     * index and the asset path assetDir/b.epub.
     */
    protected final void loadBooks() {
        try {
            AssetManager am = getActivity().getAssets();
            books = new ArrayList();
            String indexData = de.bradator.android.StreamUtils.readString(am.open("books/title_index.json"));
            JSONObject bookTitleIndex = new JSONObject(indexData);
            // Files in the folder that the index does not name are skipped.
            for (String fileName : am.list(assetDir)) {
                if (bookTitleIndex.has(fileName)) {
                    String title = bookTitleIndex.getString(fileName);
                    books.add(new AssetItem(assetDir + "/" + fileName, title));
                }
            }
            // Sorting the books themselves, not just the titles, keeps positions aligned between
            // books and the adapter.
            Collections.sort(books, AssetItem.TITLE_COMPARATOR);
            final ArrayList<String> titles = new ArrayList<String>(books.size());
            for (Object book1 : books) {
                AssetItem book = (AssetItem) book1;
                titles.add(book.getTitle());
            }
            setListAdapter(new ArrayAdapter(getActivity(), R.layout.simple_list_item, titles));
        } catch (Exception e) {
            ExternalStorageAlerts.showException(e, getActivity());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == android.R.id.list) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The header is the adapter's title at the pressed position.
            final String bookTitle = this.getListAdapter().getItem(info.position).toString();
            menu.setHeaderTitle(bookTitle);
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.book_context, menu);
            try {
                // Looks for an audiobook whose title matches this book, ignoring case and
                // surrounding spaces. The first match adds one extra menu item and ends the
                // search, and any error while reading the audio index leaves the menu without that
                // item.
                JSONArray categoryList = AssetUtils.loadJsonArray("audio/index.json", getActivity());
                for (int i = 0; i < categoryList.length(); i++) {
                    JSONObject category = categoryList.getJSONObject(i);
                    if (category.has("title")) {
                        String title = category.getString("title");
                        if (title.toLowerCase().trim().equals(bookTitle.toLowerCase().trim())) {
                            menu.add(0, R.id.itm_open_audio_version, 0, R.string.itm_go_to_audiobook);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }
}
