/*
 * Hands a title to other apps, either as a mobile Wikipedia article link opened with ACTION_VIEW
 * or as a web search query.
 */
package de.bradator.android;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;

public final class WebLookup {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Opens the mobile Wikipedia article of that title in the browser.
   */
  public static void openWikipedia(final Activity activity, final String title) {
    // Uri.encode turns spaces and other reserved characters into escapes, so The Call becomes
    // The%20Call in the path.
    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                      Uri.parse("http://en.m.wikipedia.org/wiki/" + Uri.encode(title))));
  }

  /**
   * Starts a web search for the title.
   */
  public static void search(final Activity activity, final String title) {
    final Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);

    // The query goes in as an extra, so any app that handles ACTION_WEB_SEARCH can pick it up.
    intent.putExtra(SearchManager.QUERY, title);
    activity.startActivity(intent);
  }
}
