package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ListFragmentProvider extends FragmentBuilder
{
	@Override
	public final Object build()
	{
		// Delegates to createFragment, so both entry points return a fresh DashboardFragment.
		return createFragment();
	}

	public final MenuFragment createFragment()
	{
		final DashboardFragment instance = new DashboardFragment();
		// Every new instance gets the provider's inherited args as its arguments.
		instance.setArguments(args);
		return instance;
	}
}
