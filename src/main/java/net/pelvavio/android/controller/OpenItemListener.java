/*
 * Opens a selected book by building an AssetPathBookListFragment for the item's asset path. It
 * shows the fragment in fragment_holder, replacing the current screen and adding the step to the
 * back stack under the fragment's class name.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

import net.pelvavio.android.R;
import net.pelvavio.android.model.AssetItem;

final class OpenItemListener implements BookSelectListener {

  final PelvavioMainActivity activity;

  OpenItemListener(PelvavioMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onBookSelected(AssetItem item) {
    final Fragment fragment = AssetPathBookListFragment.newFactory().withAssetPath(item.getPath()).create();

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }
}
