/*
 * Builds a yes-or-no dialog that names the content type nothing can open; yes starts a market
 * search intent for that type, and no only closes the dialog.
 */
package de.bradator.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import net.pelvavio.android.R;

public final class MissingAppHelper {
  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Says that no app opens the type and offers to look for one in the app store. Callers may be
   * on any thread; the dialog shows on the UI thread.
   */
  public static void offerAppForType(final String type, final Activity activity) {
    // runOnUiThread runs at once when the caller is already on the UI thread and posts otherwise,
    // so the dialog is never built on a worker thread.
    activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          final AlertDialog.Builder b = new AlertDialog.Builder(activity);

          b.setMessage(activity.getString(R.string.msg_no_app_for_type, type));
          b.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialog, final int which) {
                // Uri.encode escapes the slash, so audio/mpeg goes into the query as audio%2Fmpeg.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                  Uri.parse("market://search?q=" + Uri.encode(type))));
              }
            });
          b.setNegativeButton(R.string.btn_no, null);
          b.create().show();
        }
      });
  }
}
