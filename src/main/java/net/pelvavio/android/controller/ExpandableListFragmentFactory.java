package net.pelvavio.android.controller;

public final class ExpandableListFragmentFactory extends a.a.a.a.b {

  @Override
  public final Object b() {
    return create();
  }

  /**
   * Creates a new ExpandableListFragment and sets a as its arguments.
   */
  public final AudioListFragment create() {
    ExpandableListFragment fragment_ = new ExpandableListFragment();
    fragment_.setArguments(a);
    return fragment_;
  }

}
