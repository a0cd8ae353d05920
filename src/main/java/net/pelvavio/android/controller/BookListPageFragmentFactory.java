package net.pelvavio.android.controller;

public final class BookListPageFragmentFactory extends a.a.a.a.b {

  @Override
  public final Object b() {
    return create();
  }

  /**
   * Creates a new BookListPageFragment and sets a as its arguments.
   */
  public final BookListFragment create() {
    BookListPageFragment fragment_ = new BookListPageFragment();
    fragment_.setArguments(a);
    return fragment_;
  }

}
