/*
 * Adds view lookup and creation notification to the resource list. It also reroutes dismissDialog
 * and showCopyError onto the main thread through a Handler. The export callback can therefore call
 * them from any thread, and the UI work runs on the main looper later.
 */
package net.pelvavio.android.controller;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view lookup and view-change notification to {@link ResourceListFragment}; dialog and error handling is posted
 * to the main thread.
 */
public final class ResourceListScreen extends ResourceListFragment implements HasViews {

	private final OnViewChangedNotifier lifecycleHelper;
	/**
	 * Bound to the main looper at construction, so every posted task runs on the UI thread.
	 */
	private Handler handler;

	public ResourceListScreen()
	{
		lifecycleHelper = new OnViewChangedNotifier();
		handler = new Handler(Looper.getMainLooper());
	}

	public final void onCreate(final Bundle savedState)
	{
		// replaceNotifier installs this notifier and returns the one it replaced.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		// The base onCreate runs between the two replaceNotifier calls.
		super.onCreate(savedState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static ResourceListFragmentProvider newProvider()
	{
		return new ResourceListFragmentProvider();
	}

	private View rootView;

	/**
	 * Returns null before the view exists and after it is destroyed.
	 */
	public final View findViewById(final int viewId)
	{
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
		lifecycleHelper.notifyViewChanged(this);
	}

	@Override
	public final void dismissDialog(final ProgressDialog progressDialog)
	{
		// Posting means the dialog is closed after this method returns, not during it.
		handler.post(new Runnable() {

			@Override
			public final void run()
			{
				// The qualified super call runs the base behaviour inside the task, avoiding
				// another post.
				ResourceListScreen.super.dismissDialog(progressDialog);
			}
		});
	}

	@Override
	public final void showCopyError()
	{
		// The error message is also shown on the main thread, after the caller returns.
		handler.post(new Runnable() {

			@Override
			public final void run()
			{
				ResourceListScreen.super.showCopyError();
			}
		});
	}
}
