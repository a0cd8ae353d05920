/*
 * At creation, builds the resource list from a bundled JSON index of assets plus one timeline
 * entry. It sorts the list by sort key and shows the titles, and a click opens the entry at the
 * same index. Entries call back into dismissDialog, showCopyError and the host.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import de.bradator.android.AssetUtils;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.TypedAssetItem;

import org.json.JSONArray;

public class ResourceListFragment extends BaseListFragment {

	/**
	 * Must stay in the same order as the adapter's titles, because clicks index it by row
	 * position.
	 */
	private ArrayList<ListEntry> items;
	/**
	 * Must be set through setHost before a fragment entry is opened.
	 */
	FragmentHost host;

	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		items = new ArrayList<ListEntry>();

		try {
			final JSONArray indexData = AssetUtils.loadJsonArray("resources/static_resource_index.json", getActivity());
			final int numRes = indexData.length();
			for (int i = 0; i < numRes; i++) {
				final TypedAssetItem nextResource = new TypedAssetItem(indexData.getJSONObject(i));
				items.add(new ExportableResourceItem(this, nextResource));
			}
			// The timeline entry is added before sorting, so it takes its place by sort key.
			items.add(new FragmentListItem(this, getString(R.string.mythos_timeline), new TimelineFragmentProvider()));

			Collections.sort(items, new TitleComparator(this));

			// Titles come from the already sorted items, so row n shows items[n].
			final ArrayList<String> titles = new ArrayList<String>();
			for (ListEntry i :items)
				titles.add(i.getTitle());

			setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.padded_list_item, titles));
		} catch (Exception e) {
			ExternalStorageAlerts.showException(e, getActivity());
		}
	}

	public void onListItemClick(final ListView l, final View v, final int position, final long id)
	{
		if (position >= 0 && position < items.size())
			items.get(position).open();
	}

	protected void dismissDialog(final ProgressDialog progressDialog)
	{
		// A null dialog or one that is already hidden is left alone.
		if (null != progressDialog)
			if (progressDialog.isShowing())
				progressDialog.dismiss();
	}

	protected void showCopyError()
	{
		ExternalStorageAlerts.showMessage(R.string.msg_error_while_copying_to_ext_storage, getActivity());
	}

	final void setHost(FragmentHost newHost)
	{
		host = newHost;
	}
}
