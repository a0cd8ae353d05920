/*
 * Concrete category list page. It keeps the inflated view so findViewById can search it, and
 * during onCreate it makes its own OnViewChangedNotifier the current one, restoring the previous
 * one afterwards. onViewCreated notifies listeners on that notifier once the base class has set up
 * the view and registered the context menu.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookListPageFragment extends BookListFragment  implements HasViews {

  private View view;
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier helper_ = OnViewChangedNotifier.replaceNotifier(helper);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(helper_);
  }

  public final View findViewById(int id_) {
    return (view == null)? null : view.findViewById(id_);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    view = super.onCreateView(inflater, group, savedInstanceState);
    if (view == null) {
      // Uses the plain list layout when the base class returns no view.
      view = inflater.inflate(R.layout.list, group, false);
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    // Cleared so findViewById returns null once the view is gone.
    view = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    helper.notifyViewChanged(this);
  }


  public static BookListPageFragmentFactory newFactory() {
    return new BookListPageFragmentFactory();
  }

}
