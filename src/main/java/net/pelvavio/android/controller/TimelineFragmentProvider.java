package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TimelineFragmentProvider extends FragmentBuilder
{
	@Override
	public final Object build()
	{
		final TimelineScreen instance = new TimelineScreen();
		// Every new instance gets the provider's inherited args as its arguments.
		instance.setArguments(args);
		return instance;
	}
}
