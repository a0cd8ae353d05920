/*
 * Forwards a click on the view it is attached to to the dashboard fragment's showAudio.
 */
package net.pelvavio.android.controller;

import android.view.View;

/** Triggered if onscreen button is pressed. */
final class ThirdActionClickListener implements View.OnClickListener {

	final DashboardFragment owner;

	ThirdActionClickListener(DashboardFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		owner.showAudio();
	}
}
