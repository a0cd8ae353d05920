/*
 * Publication entry parsed from JSON: required url, length, reader and provider keys alongside the
 * title, plus a versions array whose elements each become a FormatVersion in the inherited list.
 */
package net.pelvavio.android.model;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Publication extends VersionContainer {

    private Uri url;

    private int length;

    private String reader;

    private String provider;

    public Publication(JSONObject json) throws JSONException {
        // Uses VersionContainer's String constructor, so the title is read here rather than by
        // LibraryItem's JSON constructor.
        super(json.getString("title"));
        this.url = Uri.parse(json.getString("url"));
        // getInt throws JSONException when length is absent or not numeric.
        this.length = json.getInt("length");
        this.reader = json.getString("reader");
        this.provider = json.getString("provider");

        // Versions are added in array order; an element that is not an object or lacks a required
        // key aborts construction with JSONException.
        final JSONArray versionsArray = json.getJSONArray("versions");
        for (int i = 0; i < versionsArray.length(); i++) {
            addVersion(new FormatVersion(versionsArray.getJSONObject(i)));
        }
    }

    public final Uri getUrl() {
        return url;
    }

    public final int getLength() {
        return length;
    }

    public final String getReader() {
        return reader;
    }

    public final String getProvider() {
        return provider;
    }
}
