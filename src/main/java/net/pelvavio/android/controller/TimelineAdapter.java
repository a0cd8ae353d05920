/*
 * Turns a JSON array of timeline records into heading and entry rows and builds the section index
 * used for fast scrolling. Each heading opens a section, each content record is mapped to the
 * current section, and the first content record of each section is recorded. The rows draw
 * themselves with the shared inflater. Nothing changes after construction.
 */
package net.pelvavio.android.controller;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimelineAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Heading and entry items in display order.
	 */
	private final List entries;
	/**
	 * Shared with the items, which inflate their own rows.
	 */
	final LayoutInflater inflater;

	/**
	 * Keyed by input array index. For example, [heading A, entry, entry, heading B, entry] gives
	 * {1:0, 2:0, 4:1}.
	 */
	private final SparseIntArray sectionByPosition;
	/**
	 * For the same example this holds {0:1, 1:4}, the index of the first entry under each heading.
	 */
	private final SparseIntArray positionBySection;
	private final Object[] sections;

	@SuppressWarnings("unchecked")
	public TimelineAdapter(JSONArray entries, Context applicationContext)
	{
		super();
		this.entries = new LinkedList();
		inflater = LayoutInflater.from(applicationContext);

		this.sectionByPosition = new SparseIntArray();
		this.positionBySection = new SparseIntArray();
		// Starts at -1 so content that comes before any heading is dropped.
		int numSections = -1;
		boolean sectionHasEntries = false; // first entry of the current section already recorded
		String nextHeading;

		List<String> headings = new LinkedList<String>();

		for (int i = 0; i < entries.length(); i++) {
			JSONObject nextEntry = entries.optJSONObject(i);

			// Elements that are not JSON objects are skipped.
			if (nextEntry == null)
				continue;

			// A record with "heading" counts as a heading even if it also has "content"; records
			// with neither key are skipped.
			if (nextEntry.has("heading")) {
				nextHeading = nextEntry.optString("heading");
				this.entries.add(new TimelineHeadingItem(this, nextHeading));
				numSections++;
				sectionHasEntries = false;
				headings.add(nextHeading);
			} else if (nextEntry.has("content") && (numSections >= 0)) {
				this.entries.add(new TimelineEntryItem(this,
						nextEntry.optString("content"),
						nextEntry.optString("reference")));
				sectionByPosition.put(i, numSections);
				if (!sectionHasEntries) {
					positionBySection.put(numSections, i);
					sectionHasEntries = true;
				}

			}
		}

		// Section n is the nth heading, matching the counter used in the maps.
		sections = headings.toArray();

	}

	@Override
	public final int getCount()
	{
		return entries.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return entries.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	@Override
	public final int getItemViewType(int position)
	{
		// 0 for headings and 1 for entries, which stays within getViewTypeCount.
		return ((TimelineItem) entries.get(position)).getViewType();
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		return ((TimelineItem) entries.get(position)).getView(convertView);
	}

	@Override
	public final int getViewTypeCount()
	{
		// headings and entries
		return 2;
	}

	@Override
	public final boolean hasStableIds()
	{
		// Ids are positions, and the list never changes after construction.
		return true;
	}

	@Override
	public final boolean isEmpty()
	{
		return entries.isEmpty();
	}

	// Note: nobody has to observe our (static content) dataset
	@Override
	public final void registerDataSetObserver(DataSetObserver observer)
	{
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer)
	{
	}

	// Note: no item is selectable
	@Override
	public final boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public final boolean isEnabled(int position)
	{
		return false;
	}

	// Section Indexer impl:
	@Override
	public final int getPositionForSection(int section)
	{
		// SparseIntArray returns 0 for keys it lacks, so an unknown section maps to position 0.
		return positionBySection.get(section);
	}

	@Override
	public final int getSectionForPosition(int position)
	{
		// A position with no entry, such as a heading row, gives section 0.
		return sectionByPosition.get(position);
	}

	@Override
	public final Object[] getSections()
	{
		return sections;
	}

}
