/*
 * A list entry for a bundled resource. Opening it copies the asset to external storage
 * asynchronously behind a progress dialog, and ExportCallback handles the result. The title and
 * sort key come straight from the resource.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.os.Environment;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.TypedAssetItem;

final class ExportableResourceItem implements ListEntry {

	final ResourceListFragment owner;
	final TypedAssetItem resource;

	ExportableResourceItem(ResourceListFragment owner, TypedAssetItem resource)
	{
		this.owner = owner;
		this.resource = resource;
	}

	@Override
	public final void open()
	{
		final String state = Environment.getExternalStorageState();
		// Only the exact MEDIA_MOUNTED state goes on; any other state, including read-only, shows
		// a message and starts no copy.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			ExternalStorageAlerts.showMessage(R.string.msg_ext_storage_not_mounted, owner.getActivity());
		} else {
			// External storage is readable.. maybe.
			final ProgressDialog progressDialog = ProgressDialog.show(
					owner.getActivity(), null, owner.getString(R.string.msg_exporting_resource));
			// The dialog shown here goes to the callback, which closes it on completion or on
			// error.
			resource.copyAssetAsync(owner.getActivity(), new ExportCallback(this, progressDialog));
		}
	}

	@Override
	public final String getTitle()
	{
		return resource.getTitle();
	}

	@Override
	public final String getSortKey()
	{
		return resource.getSortKey();
	}
}
