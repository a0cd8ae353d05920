/*
 * Concrete book list for one asset folder; it reads the folder path from its arguments under the
 * key mAssetPath and loads the books before the base creation runs. While onCreate runs, its own
 * OnViewChangedNotifier is swapped in as the current one, and the previous one is restored
 * afterwards. The inflated view is kept so findViewById can search it, and onViewCreated notifies
 * listeners registered on that notifier.
 */
package net.pelvavio.android.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.pelvavio.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetPathBookListFragment extends BookContextListFragment  implements HasViews {

  private View view;
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier helper_ = OnViewChangedNotifier.replaceNotifier(helper);
    Bundle args = getArguments();
    // The factory's withAssetPath stores the path under this same key; without it assetDir is left
    // unchanged.
    if (args != null && args.containsKey("mAssetPath")) {
      this.assetDir = args.getString("mAssetPath");
    }
    // loadBooks calls getActivity(), so it relies on the fragment already being attached, which
    // holds by the time onCreate runs.
    loadBooks();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(helper_);
  }

  public final View findViewById(int id_) {
    // Returns null before onCreateView and after onDestroyView, when no view is held.
    return (view == null)? null : view.findViewById(id_);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    view = super.onCreateView(inflater, group, savedInstanceState);
    if (view == null) {
      // Falls back to the plain list layout when the base class supplies no view.
      view = inflater.inflate(R.layout.list, group, false);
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


  public static AssetPathBookListFragmentFactory newFactory() {
    return new AssetPathBookListFragmentFactory();
  }

}
