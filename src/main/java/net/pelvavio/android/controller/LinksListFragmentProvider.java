package net.pelvavio.android.controller;

import a.a.a.a.b;

public final class LinksListFragmentProvider extends b
{
	@Override
	public final Object b()
	{
		return createFragment();
	}

	public final LinksListFragment createFragment()
	{
		final LinksListScreen instance = new LinksListScreen();
		// Every new instance gets the provider's inherited a as its arguments.
		instance.setArguments(a);
		return instance;
	}

	public final LinksListFragmentProvider setTitle(final String title)
	{
		// The key must match the one read in LinksListScreen.onCreate. Returns this for chaining.
		a.putString("mTitle", title);
		return this;
	}

	public final LinksListFragmentProvider setLinksJson(final String linksJson)
	{
		// Expects a JSON object mapping titles to link paths, read under this same key.
		a.putString("mLinksJsonStr", linksJson);
		return this;
	}
}
