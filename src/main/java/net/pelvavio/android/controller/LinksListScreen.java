/*
 * Reads title and links JSON from the fragment arguments, then builds the list before the base
 * creation runs. It also keeps the root view for lookups and reports view creation to its
 * notifier.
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
 * Adds argument injection, view lookup and view-change notification to {@link LinksListFragment}.
 */
public final class LinksListScreen extends LinksListFragment implements HasViews {

	/**
	 * Notifier that is current only while onCreate runs and is told when the view is created.
	 */
	private final OnViewChangedNotifier lifecycleHelper;

	public LinksListScreen()
	{
		lifecycleHelper = new OnViewChangedNotifier();
	}

	public final void onCreate(final Bundle savedState)
	{
		// replaceNotifier installs this notifier and returns the one it replaced, which is
		// restored at the end.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		final Bundle args = getArguments();
		// A missing bundle or key leaves the field unchanged, so linksJson stays null unless the
		// provider set it.
		if (args != null) {
			if (args.containsKey("mTitle"))
				title = args.getString("mTitle");
			if (args.containsKey("mLinksJsonStr"))
				linksJson = args.getString("mLinksJsonStr");
		}
		// Arguments are read first because loadTitles parses linksJson.
		loadTitles();
		super.onCreate(savedState);

		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static LinksListFragmentProvider newProvider()
	{
		return new LinksListFragmentProvider();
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
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// If the base creates no view, the plain list layout is inflated instead.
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
		// Listeners are notified only after the base has finished setting up the view.
		lifecycleHelper.notifyViewChanged(this);
	}
}
