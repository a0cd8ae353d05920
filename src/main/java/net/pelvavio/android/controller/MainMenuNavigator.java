package net.pelvavio.android.controller;

import android.app.Fragment;

import net.pelvavio.android.R;

/**
 * Every screen replaces fragment_holder and is pushed onto the back stack under its class name.
 * Back then returns to the dashboard, and PelvavioMainActivity.onResume does not add another one.
 */
final class MainMenuNavigator implements MainMenuListener {

  final PelvavioMainActivity activity;

  MainMenuNavigator(PelvavioMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void openAudio() {
    final Fragment fragment = ExpandableListFragment.newFactory().create();

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }

  @Override
  public final void openCredits() {
    final Fragment fragment = CreditsFragment.newBuilder().build();

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }

  @Override
  public final void openResources() {
    final ResourceListFragment fragment = ResourceListScreen.newProvider().createFragment();

    // The host is set before commit, so the resources screen can open further screens through the
    // activity.
    fragment.setHost(activity.fragmentListener);

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }

  @Override
  public final void openWiki() {
    final WikipediaIndexFragment fragment = WikipediaIndexScreen.newProvider().createFragment();

    // The listener is attached before the fragment is committed.
    fragment.setListener(activity.writingListener);

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }

  @Override
  public final void openWritings() {
    final BookListFragment fragment = BookListPageFragment.newFactory().create();

    fragment.setListener(activity.itemListener);

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }
}
