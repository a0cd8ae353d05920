package net.pelvavio.android.controller;

import a.a.a.a.b;

public final class ResourceListFragmentProvider extends b
{
	@Override
	public final Object b()
	{
		// Delegates to createFragment, so both entry points return a fresh ResourceListScreen.
		return createFragment();
	}

	public final ResourceListFragment createFragment()
	{
		final ResourceListScreen instance = new ResourceListScreen();
		// Every new instance gets the provider's inherited a as its arguments.
		instance.setArguments(a);
		return instance;
	}
}
