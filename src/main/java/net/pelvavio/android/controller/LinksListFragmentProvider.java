/*
 * Collects a title and a links JSON string in the inherited args bundle, under the keys
 * LinksListScreen reads. It creates LinksListScreen instances that carry those arguments.
 */
package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class LinksListFragmentProvider extends FragmentBuilder
{
	@Override
	public final Object build()
	{
		return createFragment();
	}

	public final LinksListFragment createFragment()
	{
		final LinksListScreen instance = new LinksListScreen();
		// Every new instance gets the provider's inherited args as its arguments.
		instance.setArguments(args);
		return instance;
	}

	public final LinksListFragmentProvider setTitle(final String title)
	{
		// The key must match the one read in LinksListScreen.onCreate; returning this allows
		// chained setters.
		args.putString("mTitle", title);
		return this;
	}

	public final LinksListFragmentProvider setLinksJson(final String linksJson)
	{
		args.putString("mLinksJsonStr", linksJson);
		return this;
	}
}
