/*
 * One downloadable format of a publication, read from JSON with a title, content type and URL plus
 * an optional direct-open flag.
 */
package net.pelvavio.android.model;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormatVersion extends LibraryItem {

    private String contentType;

    private Uri url;

    private boolean supportsDirectOpen;

    public FormatVersion(JSONObject json) throws JSONException {
        super(json);
        this.contentType = json.getString("content_type");
        this.url = Uri.parse(json.getString("url"));
        // An absent supports_direct_open key defaults the flag to true; a value that is neither a
        // boolean nor the string true or false makes getBoolean throw JSONException.
        if (json.has("supports_direct_open")) {
            this.supportsDirectOpen = json.getBoolean("supports_direct_open");
        } else {
            this.supportsDirectOpen = true;
        }
    }

    /**
     * Copy constructor: the title goes through LibraryItem's String constructor, and the Uri
     * reference is shared rather than copied.
     */
    public FormatVersion(FormatVersion formatVersion) {
        super(formatVersion.getTitle());
        this.contentType = formatVersion.contentType;
        this.url = formatVersion.url;
        this.supportsDirectOpen = formatVersion.supportsDirectOpen;
    }

    public final Uri getUrl() {
        return url;
    }

    public final String getContentType() {
        return contentType;
    }

    public final boolean isDirectOpenSupported() {
        return supportsDirectOpen;
    }
}
