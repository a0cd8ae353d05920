/*
 * A timeline row showing content text and an optional reference. It reuses a view only when that
 * view's id marks it as an entry row, and it caches subviews in a holder stored as the view's tag.
 */
package net.pelvavio.android.controller;

import android.view.View;

import de.bradator.android.StringUtils;

import net.pelvavio.android.R;

final class TimelineEntryItem implements TimelineItem {

	final TimelineAdapter adapter;

	private final String content;

	private final String reference;

	public TimelineEntryItem(TimelineAdapter adapter, String content, String reference)
	{
		this.adapter = adapter;
		this.content = content;
		this.reference = reference;
	}


	@Override
	public View getView(View reusableView)
	{
		// A recycled heading row has a different id and is not reused; new rows are inflated
		// without a parent.
		final View view = (null != reusableView) && (reusableView.getId() == R.id.timeline_entry_item) ? reusableView
				: adapter.inflater.inflate(R.layout.timeline_entry_item, null);
		TimelineEntryViewHolder viewHolder = (TimelineEntryViewHolder) view.getTag();

		// The holder's constructor attaches itself as the tag, so each view gets one holder.
		if (viewHolder == null)
			viewHolder = new TimelineEntryViewHolder(this, view);

		viewHolder.titleView.setText(content);

		// An empty reference hides the subtitle; otherwise it is made visible again, since a
		// recycled row may have hidden it.
		if (StringUtils.isEmpty(reference))
			viewHolder.subtitleView.setVisibility(View.GONE);
		else {
			viewHolder.subtitleView.setText(reference);
			viewHolder.subtitleView.setVisibility(View.VISIBLE);
		}

		return view;
	}

	@Override
	public final int getViewType()
	{
		// Must match the entry type the adapter's view-type count allows.
		return 1;
	}
}
