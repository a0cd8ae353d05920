/*
 * Cancel listener that throws the stored cause, wrapped in a RuntimeException, when the dialog is
 * cancelled.
 */
package net.pelvavio.android.listeners;

import android.content.DialogInterface;

final class ThrowOnCancelListener implements DialogInterface.OnCancelListener {
  final Throwable cause;

  ThrowOnCancelListener(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    throw new RuntimeException(cause);
  }
}
