/*
 * Orders list entries by comparing their sort keys with String.compareTo, which is case-sensitive
 * and works by UTF-16 code unit.
 */
package net.pelvavio.android.controller;

import java.util.Comparator;

final class TitleComparator implements Comparator {

	final ResourceListFragment owner;

	TitleComparator(ResourceListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs)
	{
		final ListEntry a = (ListEntry) lhs;
		final ListEntry b = (ListEntry) rhs;
		return a.getSortKey().compareTo(b.getSortKey());
	}
}
