/*
 * FragmentHost that puts the given fragment in fragment_holder, replacing the current screen and
 * pushing the change onto the back stack under the fragment's simple class name.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

import net.pelvavio.android.R;

final class FragmentShowListener implements FragmentHost {

  final PelvavioMainActivity activity;

  FragmentShowListener(PelvavioMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void showFragment(Fragment fragment) {
    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }
}
