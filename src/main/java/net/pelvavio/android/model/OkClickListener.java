/*
 * Listener for the OK button of the error dialog; it does nothing, so pressing it only closes the
 * dialog.
 */
package net.pelvavio.android.model;

import android.content.DialogInterface;

final class OkClickListener
        implements
        DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do.
    }

}
