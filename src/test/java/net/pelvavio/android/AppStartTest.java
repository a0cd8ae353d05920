/*
 * Robolectric tests that start the main activity from the package's launch intent and check what a
 * first start sets up: the app singleton and its empty download database, the dashboard's five
 * labelled buttons, a welcome dialog that shows only once, and a started download queue service. A
 * last test pauses, resumes and recreates the activity and checks that the restored screens still
 * respond to taps.
 */
package net.pelvavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import net.pelvavio.android.controller.CreditsFragment;
import net.pelvavio.android.controller.LinksListScreen;
import net.pelvavio.android.controller.PelvavioMainActivity_;
import net.pelvavio.android.model.DownloadQueueService_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app starts as a user starts it: a tap on its icon. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Activity tapIcon() {
        // Going through the package manager checks that the manifest's launcher entry points at
        // the main activity, not only that the class can be started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.pelvavio.android");
        assertEquals(PelvavioMainActivity_.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(PelvavioMainActivity_.class, launch).setup().get();
        // Runs posted main-thread work, such as dialogs and fragment transactions, before the test
        // looks at the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theApplicationOpensTheDownloadDatabase() {
        PelvavioApp app = PelvavioApp.fromContext(tapIcon());
        assertSame(PelvavioApp_.getInstance(), app);
        // Each test starts on fresh app data, so the table must exist and hold no records.
        assertTrue(app.getRepository().getDownloadRecordDao().loadAll().isEmpty());
        assertTrue(app.getDatabasePath("pelvavio-db").exists());
    }

    @Test
    public void theDashboardShowsItsFiveButtons() {
        Activity activity = tapIcon();
        int[] ids = {R.id.btn_wiki, R.id.btn_resources, R.id.btn_writings, R.id.btn_credits, R.id.btn_audio};
        String[] words = {"Wikipedia", "Resources", "Writings", "Credits", "Audiobooks"};
        // ids and words are parallel arrays: the button at ids[i] must be shown with the text
        // words[i].
        for (int i = 0; i < ids.length; i++) {
            Button button = activity.findViewById(ids[i]);
            assertTrue(button.isShown());
            assertEquals(words[i], button.getText().toString());
        }
    }

    @Test
    public void theWelcomeDialogShowsTheVersionOnce() {
        tapIcon();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        assertTrue(shadowOf(welcome).getMessage().toString().startsWith("Welcome to Pelvavio (v1.0)"));
        // The neutral button closes the dialog; reset then clears the shadow's latest-dialog
        // record, so the null check below sees only dialogs from the second start.
        welcome.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.reset();

        tapIcon();
        // No welcome on the second start shows that its once-only flag outlives the first activity
        // instance.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theDownloadQueueServiceIsStarted() {
        Activity activity = tapIcon();
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        assertEquals(DownloadQueueService_.class.getName(), started.getComponent().getClassName());
    }

    private static Fragment tap(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void aResumeOrRestartKeepsOneWorkingDashboardAndTheShownScreenWorking() {
        ActivityController<PelvavioMainActivity_> app = Robolectric.buildActivity(PelvavioMainActivity_.class).setup();
        app.pause().resume();
        app.recreate();
        ShadowLooper.idleMainLooper();
        // After a pause, a resume and a recreate, exactly one fragment means the restored
        // dashboard was not added a second time.
        assertEquals(1, app.get().getFragmentManager().getFragments().size());
        assertTrue(tap(app.get(), R.id.btn_credits) instanceof CreditsFragment);

        // Pops the credits screen off the back stack so that the dashboard buttons can be reached
        // again.
        app.get().getFragmentManager().popBackStackImmediate();
        tap(app.get(), R.id.btn_wiki);
        // Recreates while the wiki index is shown, to check that the restored list still reacts to
        // a row tap.
        app.recreate();
        ShadowLooper.idleMainLooper();
        ListView index = ((ListFragment) app.get().getFragmentManager().findFragmentById(R.id.fragment_holder)).getListView();
        index.performItemClick(index.getAdapter().getView(1, null, index), 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(app.get().getFragmentManager().findFragmentById(R.id.fragment_holder) instanceof LinksListScreen);
    }
}
