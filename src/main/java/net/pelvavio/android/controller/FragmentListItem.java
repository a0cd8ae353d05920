/*
 * A resource-list entry that opens a fragment through the owner's host. The title is fixed at
 * construction and also yields the sort key.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

import de.bradator.android.StringUtils;

import org.androidannotations.api.builder.FragmentBuilder;

final class FragmentListItem implements ListEntry {

	final ResourceListFragment owner;
	private final FragmentBuilder fragmentProvider;
	private final String title;

	FragmentListItem(ResourceListFragment owner, String title, FragmentBuilder fragmentProvider)
	{
		this.owner = owner;
		this.fragmentProvider = fragmentProvider;
		this.title = title;
	}

	@Override
	public final void open()
	{
		// A new fragment is built on each open, so the builder's arguments are reused; the owner's
		// host must already be set.
		owner.host.showFragment((Fragment) fragmentProvider.build());
	}

	@Override
	public final String getTitle()
	{
		return title;
	}

	@Override
	public final String getSortKey()
	{
		// Sorting uses this derived key, not the raw title.
		return StringUtils.toSortKey(title);
	}
}
