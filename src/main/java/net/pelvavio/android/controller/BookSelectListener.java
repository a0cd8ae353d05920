/*
 * Callback that receives the category a user taps in BookListFragment.
 */
package net.pelvavio.android.controller;

import net.pelvavio.android.model.AssetItem;

interface BookSelectListener {
    void onBookSelected(AssetItem book);
}
