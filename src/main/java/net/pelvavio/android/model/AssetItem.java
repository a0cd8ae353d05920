/*
 * Library entry for a file shipped in the app's assets, identified by its asset path.
 * copyAssetAsync hands the copy to an AssetCopyTask, and resolveStorageFile gives the location
 * that the task both checks and writes to.
 */
package net.pelvavio.android.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import de.bradator.android.Logger;
import de.bradator.android.ProgressListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetItem extends LibraryItem {

    private final String path;

    public AssetItem(String path, String title) {
        super(title);
        this.path = path;
    }

    public AssetItem(JSONObject json) throws JSONException {
        super(json);
        this.path = json.getString("path");
    }

    public final String getPath() {
        return path;
    }

    public final void copyAssetAsync(Activity activity, ProgressListener progressListener) {
        // Each call starts a separate thread, and the listener is called from that thread rather
        // than the caller's.
        new Thread(new AssetCopyTask(this, activity, progressListener)).start();
    }

    public final File resolveStorageFile(Context context) {
        try {
            String appVersion = context.getPackageManager().getPackageInfo("net.pelvavio.android", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("couldn't determine app version, writing to unknown version folder on sd card");
        }
        // The asset path is reused as a relative path under the app's external files directory, so
        // equal paths map to the same file.
        return new File(context.getExternalFilesDir(null), path);
    }
}
