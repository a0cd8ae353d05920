/*
 * A timeline heading row. It reuses a view only when that view's id marks it as a heading, and it
 * shows the heading between tilde operator characters.
 */
package net.pelvavio.android.controller;

import android.view.View;
import android.widget.TextView;

import net.pelvavio.android.R;

final class TimelineHeadingItem implements TimelineItem {

	final TimelineAdapter adapter;

	private final String heading;

	public TimelineHeadingItem(TimelineAdapter adapter, String heading)
	{
		this.adapter = adapter;
		this.heading = heading;
	}

	@Override
	public View getView(View reusableView)
	{
		// The layout root is cast to TextView, so it must be one.
		final TextView view = (TextView) ((null != reusableView) && (reusableView.getId() == R.id.timeline_heading_item) ? reusableView
				: adapter.inflater.inflate(R.layout.timeline_heading_item, null));

		// For example, "Early Age" becomes "∼ Early Age ∼".
		view.setText("\u223C " + heading + " \u223C");

		return view;
	}

	@Override
	public final int getViewType()
	{
		return 0;
	}
}
