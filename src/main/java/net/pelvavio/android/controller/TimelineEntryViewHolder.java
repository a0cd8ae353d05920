/*
 * Caches an entry row's title and subtitle text views and attaches itself as the row's tag, so
 * later binds skip the view lookups.
 */
package net.pelvavio.android.controller;

import android.view.View;
import android.widget.TextView;

import net.pelvavio.android.R;

final class TimelineEntryViewHolder {

	public final TextView titleView;
	public final TextView subtitleView;
	final TimelineEntryItem entry;

	public TimelineEntryViewHolder(TimelineEntryItem entry, View view)
	{
		this.entry = entry;
		this.titleView = (TextView) view.findViewById(R.id.title);
		this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
		view.setTag(this);
	}
}
