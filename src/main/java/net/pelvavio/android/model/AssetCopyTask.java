/*
 * Copies one bundled asset to app-specific external storage on a background thread and reports the
 * outcome through a ProgressListener. AssetItem.copyAssetAsync creates this task and starts it on
 * a new Thread. run checks that external storage is mounted, resolves the target with
 * AssetItem.resolveStorageFile, and copies only when that file does not exist yet. On an
 * IOException the target file is deleted before the error is reported.
 */
package net.pelvavio.android.model;

import android.app.Activity;
import android.os.Environment;

import de.bradator.android.ProgressListener;
import de.bradator.android.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class AssetCopyTask implements Runnable {

    final AssetItem item;

    final Activity activity;

    final ProgressListener listener;

    AssetCopyTask(AssetItem item, Activity activity, ProgressListener listener) {
        this.item = item;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final boolean externalSdCard = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
        // Without mounted storage the listener gets a message-less RuntimeException and nothing is
        // read or written.
        if (!externalSdCard) {
            listener.onError(new RuntimeException());
            return;
        }

        try {
            String assetPath = item.getPath();
            final File targetFile = item.resolveStorageFile(activity);

            // An existing target counts as a finished copy, so the stream copy is skipped and only
            // onComplete is sent.
            if (!targetFile.exists()) {

                //noinspection ResultOfMethodCallIgnored
                targetFile.getParentFile().mkdirs();

                final InputStream in = activity.getAssets().open(assetPath);
                final FileOutputStream out = new FileOutputStream(targetFile);
                StreamUtils.copy(in, out, listener);
            } else {
                listener.onComplete();
            }
        } catch (IOException e) {
            // A file left by a copy that failed partway would count as copied next time.
            //noinspection ResultOfMethodCallIgnored
            item.resolveStorageFile(activity).delete();
            listener.onError(e);
        }
    }
}
