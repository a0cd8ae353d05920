/*
 * Base for titled catalog entries, built from a plain title or from a JSON object's required title
 * key. TITLE_COMPARATOR compares the keys from getSortKey, which are derived from the current
 * title, so setTitle changes where an item sorts.
 */
package net.pelvavio.android.model;

import de.bradator.android.StringUtils;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LibraryItem {

    /**
     * Raw Comparator that casts both arguments to LibraryItem, so sorting a list that holds other
     * types throws ClassCastException.
     */
    public static final Comparator TITLE_COMPARATOR = new SortKeyComparator();

    private String title;

    public LibraryItem(String title) {
        this.title = title;
    }

    public LibraryItem(JSONObject json) throws JSONException {
        // getString throws JSONException when the title key is absent.
        this.title = json.getString("title");
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSortKey() {
        return StringUtils.toSortKey(title);
    }

    @Override
    public String toString() {
        return title;
    }
}
