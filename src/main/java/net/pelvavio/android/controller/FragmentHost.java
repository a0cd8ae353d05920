/*
 * Implemented by whatever can display a fragment; FragmentListItem calls it to open its screen.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

public interface FragmentHost {

	public void showFragment(Fragment fragment);
}
