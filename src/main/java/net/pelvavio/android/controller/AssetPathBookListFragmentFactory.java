/*
 * Builder for AssetPathBookListFragment. withAssetPath stores the folder path in the arguments
 * bundle, and create or build makes the fragment with that bundle attached, so its onCreate can
 * read the path.
 */
package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AssetPathBookListFragmentFactory extends FragmentBuilder {

  @Override
  public final Object build() {
    return create();
  }

  public final BookContextListFragment create() {
    AssetPathBookListFragment fragment_ = new AssetPathBookListFragment();
    fragment_.setArguments(args);
    return fragment_;
  }

  public final AssetPathBookListFragmentFactory withAssetPath(String AssetPath) {
    args.putString("mAssetPath", AssetPath);
    return this;
  }

}
