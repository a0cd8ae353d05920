package net.pelvavio.android.controller;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BookListPageFragmentFactory extends FragmentBuilder {

  @Override
  public final Object build() {
    return create();
  }

  /**
   * Creates a new BookListPageFragment and sets args as its arguments.
   */
  public final BookListFragment create() {
    BookListPageFragment fragment_ = new BookListPageFragment();
    fragment_.setArguments(args);
    return fragment_;
  }

}
