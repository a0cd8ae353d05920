package net.pelvavio.android.controller;

import a.a.a.a.b;

public final class WikipediaIndexFragmentProvider extends b
{
	@Override
	public final Object b()
	{
		// Delegates to createFragment, so both entry points return a fresh WikipediaIndexScreen.
		return createFragment();
	}

	public final WikipediaIndexFragment createFragment()
	{
		final WikipediaIndexScreen instance = new WikipediaIndexScreen();
		// Every new instance gets the provider's inherited a as its arguments.
		instance.setArguments(a);
		return instance;
	}
}
