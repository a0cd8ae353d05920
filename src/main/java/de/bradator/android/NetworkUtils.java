/*
 * Asks the ConnectivityManager for the default network and reports whether that network is
 * connected.
 */
package de.bradator.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * True while there is an active network and it is connected.
   */
  public static boolean isOnline(final Context context) {
    final ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo network = cm.getActiveNetworkInfo();

    // getActiveNetworkInfo gives null when there is no default network, and that case counts as
    // offline instead of throwing.
    return (network != null) && network.isConnected();
  }
}
