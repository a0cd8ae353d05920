package net.pelvavio.android.controller;

import a.a.a.a.b;

public final class ListFragmentProvider extends b
{
	@Override
	public final Object b()
	{
		// Delegates to createFragment, so both entry points return a fresh DashboardFragment.
		return createFragment();
	}

	public final MenuFragment createFragment()
	{
		final DashboardFragment instance = new DashboardFragment();
		// Every new instance gets the provider's inherited a as its arguments.
		instance.setArguments(a);
		return instance;
	}
}
