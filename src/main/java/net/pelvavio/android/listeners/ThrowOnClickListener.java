/*
 * Dialog button listener that throws a RuntimeException wrapping the stored cause on any button
 * click.
 */
package net.pelvavio.android.listeners;

import android.content.DialogInterface;

final class ThrowOnClickListener implements DialogInterface.OnClickListener {
  final Throwable cause;

  ThrowOnClickListener(Throwable cause) {
    this.cause = cause;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    throw new RuntimeException(cause);
  }
}
