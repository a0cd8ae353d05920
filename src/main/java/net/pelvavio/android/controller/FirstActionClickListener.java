/*
 * Forwards a click on the view it is attached to to the dashboard fragment's showWritings.
 */
package net.pelvavio.android.controller;

import android.view.View;

/** Triggered if onscreen button is pressed. */
final class FirstActionClickListener implements View.OnClickListener {

	final DashboardFragment owner;

	FirstActionClickListener(DashboardFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		owner.showWritings();
	}
}
