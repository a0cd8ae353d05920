/*
 * Dialog button listener that opens the system wireless settings screen from the activity it was
 * given, so the user can turn on a network connection before trying again.
 */
package net.pelvavio.android.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsClickListener
        implements
        DialogInterface.OnClickListener
{

    final Activity activity;

    WirelessSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent launchSystemConfigScreen = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(launchSystemConfigScreen);
    }

}
