package net.pelvavio.android.controller;

import android.view.View;

/**
 * A timeline row; the adapter asks it for its view type and view.
 */
interface TimelineItem {

	/** one of 0, 1 etc. */
	int getViewType();

	/**
	 * Get the object's respective view.
	 *
	 * @param reusableView
	 *            a view which may be reused if it is of the matching type, or
	 *            null
	 * @return a view (recycled if <code>reusableView</code> was suitable)
	 */
	View getView(View reusableView);
}
