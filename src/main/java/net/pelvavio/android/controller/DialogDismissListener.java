/*
 * Dialog button listener that dismisses its dialog, whichever button was pressed.
 */
package net.pelvavio.android.controller;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

  final PelvavioMainActivity activity;

  DialogDismissListener(PelvavioMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
