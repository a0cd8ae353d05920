package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import net.pelvavio.android.PelvavioApp_;
import net.pelvavio.android.R;

/**
 * Concrete AudioListFragment that inflates the expandable list layout and looks up the list view
 * once views exist.
 */
public final class ExpandableListFragment extends AudioListFragment implements a.a.a.b.a_2, a.a.a.b.b {

  private View view;
  private final a.a.a.b.c helper = new a.a.a.b.c();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    a.a.a.b.c helper_ = a.a.a.b.c.a(helper);
    a.a.a.b.c.a((a.a.a.b.b) this);
    // app is set and the receiver is registered before super.onCreate runs.
    app = PelvavioApp_.getInstance();
    registerReceiver();
    super.onCreate(savedInstanceState);
    a.a.a.b.c.a(helper_);
  }

  public final View findViewById(int id_) {
    return (view == null)? null : view.findViewById(id_);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    view = super.onCreateView(inflater, group, savedInstanceState);
    // Inflates R.layout.expandable_list only when the parent supplies no view.
    if (view == null) {
      view = inflater.inflate(R.layout.expandable_list, group, false);
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    // Cleared so findViewById returns null after the view is destroyed.
    view = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    helper.a((a.a.a.b.a_2) this);
  }


  public static ExpandableListFragmentFactory newFactory() {
    return new ExpandableListFragmentFactory();
  }

  @Override
  public final void a(a.a.a.b.a_2 hasViews) {
    listView = (ExpandableListView) hasViews.findViewById(android.R.id.list);

    // loadIndex runs only after listView has been looked up.
    loadIndex();
  }

}
