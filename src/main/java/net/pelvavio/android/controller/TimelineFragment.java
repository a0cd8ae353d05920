/*
 * Loads the bundled timeline JSON when attached and shows it through TimelineAdapter, with any
 * failure shown as an alert. Once the view exists, fast scrolling is turned on, and it uses the
 * adapter's section index.
 */
package net.pelvavio.android.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import de.bradator.android.AssetUtils;

import net.pelvavio.android.listeners.ExternalStorageAlerts;

import org.json.JSONArray;

public class TimelineFragment extends BaseListFragment {

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try {
			final JSONArray timelineData = AssetUtils.loadJsonArray("resources/timeline.json", activity);
			// The application context keeps the adapter's inflater from being tied to this
			// activity.
			setListAdapter(new TimelineAdapter(timelineData, activity.getApplicationContext()));
		} catch (Exception e) {
			ExternalStorageAlerts.showException(e, activity);
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Needs the list view, so it cannot run before the view is created.
		getListView().setFastScrollEnabled(true);
	}
}
