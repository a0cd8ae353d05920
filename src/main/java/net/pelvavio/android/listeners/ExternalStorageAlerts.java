/*
 * Builds two kinds of alert dialog inside Runnables handed to runOnUiThread: a message from a
 * string resource that its OK button closes, and an error whose OK button and cancel both go to
 * listeners given the Throwable.
 */
package net.pelvavio.android.listeners;

import android.app.Activity;
import android.app.AlertDialog;

import net.pelvavio.android.R;

/**
 * Alerts that callers may raise from any thread; each shows on the activity's UI thread.
 */
public final class ExternalStorageAlerts {
  /**
   * The message, with a button that closes it.
   */
  public static void showMessage(final int messageId, final Activity activity) {
    activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          final AlertDialog.Builder b = new AlertDialog.Builder(activity);

          // The int overload of setMessage takes a string resource id.
          b.setMessage(messageId);
          b.setPositiveButton(R.string.btn_ok, new DismissOnClickListener());
          b.create().show();
        }
      });
  }

  /**
   * The error; its button and cancelling both rethrow it.
   */
  public static void showException(final Throwable cause, final Activity activity) {
    activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          final AlertDialog.Builder b = new AlertDialog.Builder(activity);

          // toString gives the exception's class name, followed by its message when it has one.
          b.setMessage(cause.toString());
          b.setPositiveButton(R.string.btn_ok, new ThrowOnClickListener(cause));
          b.setOnCancelListener(new ThrowOnCancelListener(cause));
          b.create().show();
        }
      });
  }
}
