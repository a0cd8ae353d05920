/*
 * Concrete audio list fragment. onCreate sets the app instance and calls registerReceiver before
 * the base onCreate, with its own notifier current and itself registered as a listener on it.
 * After onViewCreated the notifier calls onViewChanged, which takes the expandable list from the
 * inflated view and then loads the index, so listView is set before loadIndex runs.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import net.pelvavio.android.PelvavioApp_;
import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpandableListFragment extends AudioListFragment implements HasViews, OnViewChangedListener {

  private View view;
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier helper_ = OnViewChangedNotifier.replaceNotifier(helper);
    // Registered while helper is the current notifier, so the later helper.notifyViewChanged
    // reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = PelvavioApp_.getInstance();
    registerReceiver();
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
      // Falls back to the expandable layout, which supplies the list looked up in onViewChanged.
      view = inflater.inflate(R.layout.expandable_list, group, false);
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    view = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    helper.notifyViewChanged(this);
  }


  public static ExpandableListFragmentFactory newFactory() {
    return new ExpandableListFragmentFactory();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    listView = (ExpandableListView) hasViews.findViewById(android.R.id.list);

    loadIndex();
  }

}
