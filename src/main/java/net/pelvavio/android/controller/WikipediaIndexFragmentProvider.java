package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class WikipediaIndexFragmentProvider extends FragmentBuilder
{
	@Override
	public final Object build()
	{
		// Delegates to createFragment, so both entry points return a fresh WikipediaIndexScreen.
		return createFragment();
	}

	public final WikipediaIndexFragment createFragment()
	{
		final WikipediaIndexScreen instance = new WikipediaIndexScreen();
		// Every new instance gets the provider's inherited args as its arguments.
		instance.setArguments(args);
		return instance;
	}
}
