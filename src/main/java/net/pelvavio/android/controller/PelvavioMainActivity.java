package net.pelvavio.android.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadQueueService;

public class PelvavioMainActivity extends Activity {
    //~ Instance fields -------------------------------------------------------------

    final MainMenuListener menuListener          = new MainMenuNavigator(this);
    final WikipediaSelectionListener      writingListener = new WritingOpenListener(this);
    final BookSelectListener                itemListener    = new OpenItemListener(this);
    final FragmentHost                      fragmentListener  = new FragmentShowListener(this);

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dashboard is added only while the back stack is empty, and navigation pushes every
        // other screen there.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            MenuFragment menu = DashboardFragment.newBuilder().createFragment();

            menu.setListener(menuListener);
            getFragmentManager().beginTransaction().add(R.id.fragment_holder, menu).commit();

            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);

            try {
                final PackageInfo pi = getPackageManager().getPackageInfo("net.pelvavio.android", 0);
                final int         gv = pi.versionCode;
                final int         lv = prefs.getInt("last_version_notification", -1);

                // Shown once per new versionCode. The stored default of -1 makes the first launch
                // always show it.
                if (lv < gv) {
                    showVersionDialog(pi.versionName);
                    // The version is stored right after the dialog is shown, so closing it any way
                    // does not bring it back.
                    SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();

                    edit.putInt("last_version_notification", gv);
                    edit.commit();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Without package info nothing is stored, so the dialog shows again on each such
                // resume.
                showVersionDialog(null);
            }
        }

        DownloadQueueService.clearQueue(this);

    }

    private void showVersionDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null version leaves out the suffix; "1.4" gives " (v1.4)".
        String              addInfo = (version == null) ? "" : " (v" + version + ")";

        builder.setMessage(getString(R.string.txt_welcome) + addInfo + "\n\n"
                           + getString(R.string.msg_version_info));

        builder.setNeutralButton(R.string.btn_fhtagn, new DialogDismissListener(this));
        builder.create().show();
    }
}
