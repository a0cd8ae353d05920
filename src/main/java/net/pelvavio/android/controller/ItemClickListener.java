package net.pelvavio.android.controller;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Runs the MenuAction at the clicked index of a dialog's item list.
 */
final class ItemClickListener implements DialogInterface.OnClickListener {

	final AudioListFragment owner;
	final ArrayList items;

	ItemClickListener(AudioListFragment owner, ArrayList items)
	{
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		((MenuAction) items.get(which)).execute();
	}
}
