/*
 * Finishes the export started by a tap in BookContextListFragment. In both outcomes the progress
 * dialog for the copy is dismissed first. On success the copied file is resolved in external
 * storage and offered to an epub viewer; on failure a copy error is shown.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import de.bradator.android.MissingAppHelper;
import de.bradator.android.ProgressListener;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.AssetItem;

final class EbookExportCallback implements ProgressListener {

    private final BookContextListFragment fragment;
    private final ProgressDialog progressDialog;
    private final AssetItem book;

    EbookExportCallback(BookContextListFragment fragment, ProgressDialog progressDialog, AssetItem book) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.book = book;
    }

    @Override
    public final void onComplete() {
        this.progressDialog.dismiss();
        File externalBookFile = book.resolveStorageFile(fragment.getActivity());
        try {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            // The file URI and the epub MIME type let the system pick an installed reader.
            i.setDataAndType(Uri.parse("file://" + externalBookFile.getAbsolutePath()), "application/epub+zip");
            fragment.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the intent, so the user is offered an app for epub
            // files.
            MissingAppHelper.offerAppForType("epub", fragment.getActivity());
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.progressDialog.dismiss();
        ExternalStorageAlerts.showMessage(R.string.msg_error_while_copying_to_ext_storage, fragment.getActivity());
    }
}
