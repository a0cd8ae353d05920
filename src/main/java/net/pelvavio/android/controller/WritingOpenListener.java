/*
 * Opens the links screen for a selected article. The title and the article's JSON, serialized with
 * toString, go into a LinksListScreen fragment that replaces fragment_holder and is pushed onto
 * the back stack under its class name.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;

import net.pelvavio.android.R;

import org.json.JSONObject;

final class WritingOpenListener implements WikipediaSelectionListener {

  final PelvavioMainActivity activity;

  WritingOpenListener(PelvavioMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onArticleSelected(String title, JSONObject article) {
    final Fragment fragment = LinksListScreen.newProvider().setTitle(title).setLinksJson(article.toString()).createFragment();

    activity.getFragmentManager()
            .beginTransaction()
            .replace(R.id.fragment_holder, fragment)
            .addToBackStack(fragment.getClass().getSimpleName())
            .commit();
  }
}
