/*
 * Shows the sorted titles of a JSON object of title-to-path pairs; a click opens the path under
 * the mobile Wikipedia host. loadTitles needs linksJson to be set first, and clicks rely on its
 * results.
 */
package net.pelvavio.android.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the links of one Wikipedia index entry; a click opens the linked
 * mobile Wikipedia page.
 */
public class LinksListFragment extends BaseListFragment {

	/**
	 * Sorted titles, in the same order as the adapter rows, so a click position indexes this list
	 * directly.
	 */
	private ArrayList<String> titles;
	/**
	 * Path for each title; lookup goes through the title, so sorting the titles does not break the
	 * pairing.
	 */
	private HashMap<String, String> linksByTitle;
	protected String title;
	protected String linksJson;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public LinksListFragment() {
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id)
	{
		// Positions outside the list are ignored.
		if ((position >= 0) && (position < titles.size())) {
			final String title = titles.get(position);
			final String link = linksByTitle.get(title);

			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse("http://en.m.wikipedia.org" + link));
			startActivity(browserIntent);
		}
	}

	protected final void loadTitles()
	{
		linksByTitle = new HashMap<String, String>();
		try {
			// If parsing fails, the exception alert is shown and no adapter is set.
			final JSONObject indexData = new JSONObject(linksJson);
			titles = new ArrayList<String>(indexData.length());
			String currentTitle;

			for (Iterator<String> it = indexData.keys(); it.hasNext();) {
				currentTitle = it.next();
				final String nextLink = indexData.getString(currentTitle);
				titles.add(currentTitle);
				linksByTitle.put(currentTitle, nextLink);
			}
			// Sorting happens after the map is filled; JSON object keys are unique, so each title
			// appears once.
			Collections.sort(titles);
			setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item, titles));

		} catch (JSONException e) {
			ExternalStorageAlerts.showException(e, getActivity());
		}		
	}
}
