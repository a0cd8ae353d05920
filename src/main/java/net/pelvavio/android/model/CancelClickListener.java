/*
 * Dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
package net.pelvavio.android.model;

import android.content.DialogInterface;

final class CancelClickListener
        implements
        DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do.
    }

}
