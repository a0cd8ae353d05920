package net.pelvavio.android.controller;

public final class AssetPathBookListFragmentFactory extends a.a.a.a.b {

  @Override
  public final Object b() {
    return create();
  }

  public final BookContextListFragment create() {
    AssetPathBookListFragment fragment_ = new AssetPathBookListFragment();
    fragment_.setArguments(a);
    return fragment_;
  }

  /**
   * Stores the path under "mAssetPath", the key that AssetPathBookListFragment reads in onCreate.
   * Returns this for chaining.
   */
  public final AssetPathBookListFragmentFactory withAssetPath(String AssetPath) {
    a.putString("mAssetPath", AssetPath);
    return this;
  }

}
