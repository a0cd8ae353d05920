package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ExpandableListFragmentFactory extends FragmentBuilder {

  @Override
  public final Object build() {
    return create();
  }

  /**
   * Creates a new ExpandableListFragment and sets args as its arguments.
   */
  public final AudioListFragment create() {
    ExpandableListFragment fragment_ = new ExpandableListFragment();
    fragment_.setArguments(args);
    return fragment_;
  }

}
