package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ResourceListFragmentProvider extends FragmentBuilder
{
	@Override
	public final Object build()
	{
		// Delegates to createFragment, so both entry points return a fresh ResourceListScreen.
		return createFragment();
	}

	public final ResourceListFragment createFragment()
	{
		final ResourceListScreen instance = new ResourceListScreen();
		// Every new instance gets the provider's inherited args as its arguments.
		instance.setArguments(args);
		return instance;
	}
}
