/*
 * Shared steps for the controller tests: start builds the main activity with mounted storage and
 * closes the welcome dialog, the tap helpers click and then read the fragment in the holder after
 * idling, and waitFor polls a condition while queued UI work runs.
 */
package net.pelvavio.android.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.os.Environment;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import net.pelvavio.android.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user does: start, taps on buttons and list rows, and waiting. */
final class AppDriver {

    static PelvavioMainActivity_ start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PelvavioMainActivity_ activity = Robolectric.buildActivity(PelvavioMainActivity_.class).setup().get();
        idle();
        // the welcome dialog is closed, as a user would
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Clears the shadow's record so that later getLatestAlertDialog calls return only dialogs
        // that the test itself opens.
        ShadowAlertDialog.reset();
        return activity;
    }

    /** Taps a dashboard button and returns the screen it opens. */
    static Fragment tap(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return screen(activity);
    }

    /** Taps the row of a list screen and returns the screen shown then. */
    static Fragment tapRow(Activity activity, ListView list, int position) {
        // The row view and the id passed both come from position, so row 1 is clicked with id 1.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return screen(activity);
    }

    static Fragment screen(Activity activity) {
        idle();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the UI thread run until the condition holds, at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each 10 ms round also idles the main looper, so broadcasts and toasts posted from
            // worker threads get delivered; the final assert fails the test once ten seconds have
            // passed without the condition holding.
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
