/*
 * Adds view lookup and creation notification to the timeline fragment, keeping the root view from
 * creation to destruction.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view lookup and view-change notification to {@link TimelineFragment}.
 */
public final class TimelineScreen extends TimelineFragment implements HasViews {

	/**
	 * Notifier that is current only while onCreate runs and is told when the view is created.
	 */
	private final OnViewChangedNotifier lifecycleHelper;

	public TimelineScreen()
	{
		lifecycleHelper = new OnViewChangedNotifier();
	}

	public final void onCreate(final Bundle savedState)
	{
		// replaceNotifier installs this notifier and returns the one it replaced.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		// The base onCreate runs between the two replaceNotifier calls.
		super.onCreate(savedState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private View rootView;

	public final View findViewById(final int viewId)
	{
		// Returns null before the view exists and after it is destroyed.
		return rootView == null ? null : rootView.findViewById(viewId);
	}

	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState)
	{
		// If the base creates no view, the plain list layout is inflated instead.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.list, container, false);

		return rootView;
	}

	public final void onDestroyView()
	{
		// Dropping the root first stops lookups from reaching a destroyed view.
		rootView = null;
		super.onDestroyView();
	}

	public final void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after the base turns on fast scrolling, so listeners see the finished view.
		lifecycleHelper.notifyViewChanged(this);
	}
}
