/*
 * Dialog button listener that dismisses the dialog regardless of which button was pressed.
 */
package net.pelvavio.android.listeners;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
