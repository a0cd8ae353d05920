package net.pelvavio.android.controller;

import a.a.a.a.b;

public final class TimelineFragmentProvider extends b
{
	@Override
	public final Object b()
	{
		final TimelineScreen instance = new TimelineScreen();
		// Every new instance gets the provider's inherited a as its arguments.
		instance.setArguments(a);
		return instance;
	}
}
