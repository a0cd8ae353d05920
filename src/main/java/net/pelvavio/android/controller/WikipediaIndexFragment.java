/*
 * Reads the bundled Wikipedia index when attached, where each top-level value is an object with a
 * title and a links object. The titles are sorted and shown. A click passes the title and its
 * links to the listener, so setListener must be called before the user can click.
 */
package net.pelvavio.android.controller;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import de.bradator.android.StreamUtils;

import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;

import org.json.JSONObject;

/**
 * Lists the Wikipedia index titles; a click hands the title and its links to
 * the listener.
 */
public class WikipediaIndexFragment extends BaseListFragment {

	/**
	 * Sorted titles in adapter order, so a click position indexes them directly.
	 */
	private ArrayList<String> titles;
	/**
	 * Links object for each title.
	 */
	private HashMap<String, JSONObject> linksByTitle;

	/**
	 * Set from outside through setListener.
	 */
	private WikipediaSelectionListener listener;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public WikipediaIndexFragment() {
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		final AssetManager assetManager = activity.getAssets();

		linksByTitle = new HashMap<String, JSONObject>();

		try {
			// The whole file is read into one string before parsing.
			final String indexFileData = StreamUtils.readString(assetManager.open("wikipedia_index.json"));
			final JSONObject indexData = new JSONObject(indexFileData);
			titles = new ArrayList<String>(indexData.length());
			JSONObject currentItem;

			// The outer keys are ignored; the title comes from each value's "title" field.
			for (Iterator<String> it = indexData.keys(); it.hasNext();) {
				currentItem = indexData.getJSONObject(it.next());
				final String nextTitle = currentItem.getString("title");
				titles.add(nextTitle);
				// If two entries share a title, both show in the list but the map keeps only the
				// later links.
				linksByTitle.put(nextTitle, currentItem.getJSONObject("links"));
			}
			Collections.sort(titles);
			setListAdapter(new ArrayAdapter<String>(activity, R.layout.padded_list_item, titles));

		} catch (Exception e) {
			// Any IO or JSON failure shows the alert and leaves no adapter set.
			ExternalStorageAlerts.showException(e, activity);
		}
	}

	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		// Positions outside the list are ignored.
		if ((position >= 0) && (position < titles.size())) {
			final String title = titles.get(position);
			listener.onArticleSelected(title, linksByTitle.get(title));
		}
	}

	final void setListener(final WikipediaSelectionListener l)
	{
		this.listener = l;
	}
}
