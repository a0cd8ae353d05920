/*
 * Host activity for all screens in fragment_holder. It owns one listener of each kind, created
 * with the activity and handed to screens both when navigation creates them and when they attach.
 * onResume puts the dashboard in place when the back stack is empty and the holder is free, and
 * shows a welcome dialog once per new version code. It also clears the download queue on every
 * resume.
 */
package net.pelvavio.android.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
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

    /**
     * Hands the listeners to each screen that attaches, also to those the fragment manager restores
     * after a restart, which the navigation that first set them never sees.
     */
    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);
        // The checks stop at the first match, so a fragment of several of these types only gets
        // the first listener. DashboardFragment, as a MenuFragment, gets menuListener.
        if (fragment instanceof MenuFragment) {
            ((MenuFragment) fragment).setListener(menuListener);
        } else if (fragment instanceof WikipediaIndexFragment) {
            ((WikipediaIndexFragment) fragment).setListener(writingListener);
        } else if (fragment instanceof BookListFragment) {
            ((BookListFragment) fragment).setListener(itemListener);
        } else if (fragment instanceof ResourceListFragment) {
            ((ResourceListFragment) fragment).setHost(fragmentListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dashboard is added only while the back stack is empty, and navigation pushes every
        // other screen there; one already shown, or restored after a restart, is kept.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            if (getFragmentManager().findFragmentById(R.id.fragment_holder) == null) {
                MenuFragment menu = DashboardFragment.newBuilder().createFragment();

                menu.setListener(menuListener);
                getFragmentManager().beginTransaction().add(R.id.fragment_holder, menu).commit();
            }

            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);

            try {
                final PackageInfo pi = getPackageManager().getPackageInfo("net.pelvavio.android", 0);
                final int         gv = pi.versionCode;
                // Defaults to -1 when nothing is stored yet, so a first run shows the dialog. For
                // example, with 3 stored and versionCode 4, the dialog shows and 4 is stored;
                // later resumes compare 4 < 4 and skip it.
                final int         lv = prefs.getInt("last_version_notification", -1);

                if (lv < gv) {
                    showVersionDialog(pi.versionName);
                    SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();

                    edit.putInt("last_version_notification", gv);
                    edit.commit();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Without package info, the dialog shows with no version and nothing is stored, so
                // it appears on each resume that finds an empty back stack.
                showVersionDialog(null);
            }
        }

        // Runs on every resume, whichever screen is shown.
        DownloadQueueService.clearQueue(this);

    }

    private void showVersionDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null version drops the suffix; 1.2 becomes " (v1.2)" after the welcome text.
        String              addInfo = (version == null) ? "" : " (v" + version + ")";

        builder.setMessage(getString(R.string.txt_welcome) + addInfo + "\n\n"
                           + getString(R.string.msg_version_info));

        builder.setNeutralButton(R.string.btn_fhtagn, new DialogDismissListener(this));
        builder.create().show();
    }
}
