/*
 * Asset item that also requires a content_type string, read after the superclass constructors have
 * read the title and path keys.
 */
package net.pelvavio.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedAssetItem extends AssetItem {

    private String contentType;

    public TypedAssetItem(JSONObject json) throws JSONException {
        super(json);
        this.contentType = json.getString("content_type");
    }

    public final String getContentType() {
        return contentType;
    }
}
