/*
 * Handles the outcome of an asynchronous resource export. On completion it closes the progress
 * dialog and asks the system to show the exported file in an app for its content type. On error it
 * logs, closes the dialog and shows a copy error. The list item supplies the owning fragment and
 * the resource, and the dialog is the one shown when the export started.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import de.bradator.android.Logger;
import de.bradator.android.MissingAppHelper;
import de.bradator.android.ProgressListener;

final class ExportCallback implements ProgressListener {

	final ExportableResourceItem item;
	final ProgressDialog dialog;

	ExportCallback(ExportableResourceItem item, ProgressDialog dialog)
	{
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete()
	{
		// The dialog is closed before the viewer is launched, so it goes away whether or not a
		// viewer app exists.
		item.owner.dismissDialog(dialog);
		try {
			// Open the exported file in an app that can view its content type.
			final Intent target = new Intent(Intent.ACTION_VIEW);
			target.setDataAndType(
					Uri.parse("file://" + item.resource.resolveStorageFile(item.owner.getActivity()).getAbsolutePath()),
					item.resource.getContentType());
			item.owner.startActivity(target);
		} catch (ActivityNotFoundException t) {
			Logger.log("didn't find a suitable application for viewing the resource");
			MissingAppHelper.offerAppForType(item.resource.getContentType(), item.owner.getActivity());
		}
	}

	@Override
	public final void onError(Throwable t)
	{
		Logger.error("onError: ", t);
		item.owner.dismissDialog(dialog);
		item.owner.showCopyError();
	}
}
