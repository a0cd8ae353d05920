/*
 * Robolectric tests of the audiobook screen and its download queue. Each test opens the list from
 * the dashboard and then drives format rows and option dialogs; for real downloads it builds its
 * own publication whose format URLs point at a local HttpServer that answers normally, holds back,
 * drops the connection or sits on a closed port. Results are read from the DownloadRecordDao
 * table, from the StateUpdate broadcasts with their url and transition extras, and from the views,
 * dialogs, toasts and notifications the app shows. The queue service does no work until runQueue
 * is called.
 */
package net.pelvavio.android.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.pelvavio.android.PelvavioApp;
import net.pelvavio.android.R;
import net.pelvavio.android.model.DownloadItem;
import net.pelvavio.android.model.DownloadQueueService_;
import net.pelvavio.android.model.DownloadRecordDao;
import net.pelvavio.android.model.DownloadState;
import net.pelvavio.android.model.DownloadTransition;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.Publication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The audiobook list and its download queue, tapped through from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AudiobooksTest {

    /**
     * Body of every successful answer; a completed download's file must hold exactly these bytes.
     */
    private static final byte[] AUDIO = "not really audio, but bytes to store".getBytes();

    private PelvavioMainActivity_ activity;
    private AudioListFragment audiobooks;
    private DownloadRecordDao dao;
    private HttpServer server;
    /**
     * Counted down when the slow handler receives its request, so a test knows the download is in
     * flight.
     */
    private final CountDownLatch requested = new CountDownLatch(1);
    /**
     * The slow handler waits on this before it answers; either the test or the teardown releases
     * it.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void openTheList() {
        activity = AppDriver.start();
        audiobooks = (AudioListFragment) AppDriver.tap(activity, R.id.btn_audio);
        dao = PelvavioApp.fromContext(activity).getRepository().getDownloadRecordDao();
    }

    @After
    public void stopTheServer() {
        // Only tests that called servedPublication have a server; releasing answer first lets a
        // handler still blocked on it finish instead of waiting forever.
        if (server != null) {
            answer.countDown();
            server.stop(0);
        }
    }

    /** A publication of the test's own, whose formats are served on this machine. */
    private Publication servedPublication() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back when the URLs are
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tale.mp3", exchange -> {
            exchange.sendResponseHeaders(200, AUDIO.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(AUDIO);
            }
        });
        server.createContext("/slow.mp3", exchange -> {
            // Signals that the request arrived and then blocks until answer is released, which
            // keeps the download active meanwhile.
            requested.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, AUDIO.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(AUDIO);
            }
        });
        // Closes without sending headers, so the client gets no response and the download ends in
        // a network error, as the failure messages later show.
        server.createContext("/broken.mp3", exchange -> exchange.close());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        int closedPort;
        // Binds a free port and closes it again, leaving a port with no listener, so requests to
        // it are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = closed.getLocalPort();
        }
        // org.json accepts single-quoted strings. The versions keep a fixed order that format
        // indexes: 0 is served normally, 1 is slow, 2 is broken and 3 is refused.
        return new Publication(new JSONObject("{'title': 'Tale', 'url': '" + base + "/tale', 'length': 60,"
                + " 'reader': 'R', 'provider': 'P', 'versions': ["
                + "{'title': 'MP3', 'content_type': 'audio/mpeg', 'url': '" + base + "/tale.mp3'},"
                + "{'title': 'Slow', 'content_type': 'audio/mpeg', 'url': '" + base + "/slow.mp3'},"
                + "{'title': 'Broken', 'content_type': 'audio/mpeg', 'url': '" + base + "/broken.mp3'},"
                + "{'title': 'Refused', 'content_type': 'audio/mpeg', 'url': 'http://127.0.0.1:" + closedPort + "/refused.mp3'}]}"));
    }

    private static FormatVersion format(Publication publication, int index) {
        // The cast assumes that every version entry is a FormatVersion.
        return (FormatVersion) publication.getVersions().get(index);
    }

    /** Taps a format row of the list and returns the options dialog it opens. */
    private AlertDialog tapFormat(int group, int child) {
        ExpandableListView list = audiobooks.listView;
        // A child row has a flat list position only while its group is expanded.
        list.expandGroup(group);
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        // getFlatListPosition maps group and child to an index among the visible rows: with group
        // 0 collapsed and group 1 expanded, child 0 of group 1 is row 2, after the two group rows.
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
        AppDriver.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The options dialog of a format, as a tap on its row opens it. */
    private AlertDialog options(Publication publication, FormatVersion format) {
        // Calls the dialog builder directly, so publications that are not in the list, such as the
        // served one, can be tested too.
        AudioListFragment.showDownloadDialog(audiobooks, publication, format);
        AppDriver.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> labels(AlertDialog dialog) {
        List<String> labels = new ArrayList<String>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            labels.add(item.toString());
        }
        return labels;
    }

    private static void choose(AlertDialog dialog, String label) {
        // indexOf gives the label's place in the item list, so tests name options by their text
        // instead of their position.
        shadowOf(dialog).clickOnItem(labels(dialog).indexOf(label));
        AppDriver.idle();
    }

    private Intent nextChosenIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Website, stream and play go through a chooser; the wrapped EXTRA_INTENT carries the data
        // URI and the type.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private List<DownloadItem> records() {
        return dao.loadAll();
    }

    private DownloadState state(String url) {
        for (DownloadItem record : records()) {
            if (record.getUrl().equals(url)) {
                // The stored state is an ordinal of DownloadState and is turned back into the enum
                // here.
                return DownloadState.values()[record.getState()];
            }
        }
        // A url with no record reads as NONEXIST.
        return DownloadState.NONEXIST;
    }

    /** Runs the service that the app started, as the system would, on its own worker thread. */
    private void runQueue() {
        // Takes the intent the app itself sent, so this also checks that a service was started.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadQueueService_.class.getName(), started.getComponent().getClassName());
        // Builds the service from that intent and delivers one start command with flags 0 and
        // start id 1.
        Robolectric.buildService(DownloadQueueService_.class, started).create().startCommand(0, 1);
    }

    /** The state updates sent so far, read from a copy: the queue's worker thread may send more meanwhile. */
    private List<Intent> stateUpdates() {
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        List<Intent> sent;
        synchronized (broadcasts) { // Robolectric's synchronized list, whose sends hold this lock
            sent = new ArrayList<Intent>(broadcasts);
        }
        List<Intent> updates = new ArrayList<Intent>();
        for (Intent intent : sent) {
            // Only StateUpdate broadcasts are kept; callers read their url and transition extras.
            if ("net.pelvavio.android.action.StateUpdate".equals(intent.getAction())) {
                updates.add(intent);
            }
        }
        return updates;
    }

    private List<DownloadTransition> transitions(String url) {
        List<DownloadTransition> transitions = new ArrayList<DownloadTransition>();
        for (Intent update : stateUpdates()) {
            if (url.equals(update.getStringExtra("url"))) {
                // Send order is kept, so the list is the url's sequence of transitions, for
                // example CREATE, START, COMPLETE.
                transitions.add((DownloadTransition) update.getSerializableExtra("transition"));
            }
        }
        return transitions;
    }

    private int indicator(int group, int child) {
        // A fresh child view is built on each call, so it reflects the download record as stored
        // at that moment.
        View row = audiobooks.adapter.getChildView(group, child, false, null, audiobooks.listView);
        ImageView icon = row.findViewById(R.id.img_item_indicator);
        // Returns the resource id the icon's drawable was made from, which tests compare with
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, which is the offline case.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void theListShowsPublicationsByTitleWithTheirFormatsAndDownloadIcons() {
        // Groups are sorted by title, so the title starting with D is group 0 and the one checked
        // here is group 1.
        assertEquals(2, audiobooks.adapter.getGroupCount());
        View group = audiobooks.adapter.getGroupView(1, false, null, audiobooks.listView);
        assertEquals("The Call of Cthulhu", ((TextView) group.findViewById(R.id.txt_item_title)).getText().toString());
        // The subtitle joins the length as hours, minutes and seconds, the reader and the
        // provider, with dashes between them.
        assertEquals("02:02:05 - read by A. Reader - provided by Example Audio",
                ((TextView) group.findViewById(R.id.txt_item_subtitle)).getText().toString());
        View dagon = audiobooks.adapter.getGroupView(0, false, null, audiobooks.listView);
        assertEquals("00:21:05 - read by B. Reader - provided by Example Audio",
                ((TextView) dagon.findViewById(R.id.txt_item_subtitle)).getText().toString());
        View format = audiobooks.adapter.getChildView(1, 1, false, null, audiobooks.listView);
        assertEquals("OGG", ((TextView) format.findViewById(R.id.txt_item_label)).getText().toString());
        assertEquals(R.drawable.ic_download, indicator(1, 0));

        // the icon follows the state of the format's download
        choose(tapFormat(1, 0), "Download");
        // Choosing Download stores a pending record, which the row shows with the sand icon.
        assertEquals(R.drawable.ic_sand, indicator(1, 0));
        DownloadItem record = records().get(0);
        // The state is set in the table directly, without running the queue, to reach the active
        // and completed icons.
        record.setState(DownloadState.ACTIVE.ordinal());
        dao.update(record);
        assertEquals(R.drawable.ic_cycle_arrow, indicator(1, 0));
        record.setState(DownloadState.COMPLETED.ordinal());
        dao.update(record);
        assertEquals(R.drawable.ic_play, indicator(1, 0));
        // The second format has no record and keeps the download icon.
        assertEquals(R.drawable.ic_download, indicator(1, 1));
    }

    @Test
    public void aFormatsOptionsOpenTheWebsiteAndTheStream() {
        AlertDialog options = tapFormat(1, 0);
        assertEquals("The Call of Cthulhu (MP3)", shadowOf(options).getTitle().toString());
        assertEquals(asList("Website", "Stream", "Download", "Close"), labels(options));
        // The second format's row offers no Stream option.
        assertEquals(asList("Website", "Download", "Close"), labels(tapFormat(1, 1)));

        choose(tapFormat(1, 0), "Website");
        Intent website = nextChosenIntent();
        // Website opens the publication's page as text/html; Stream opens the format's url with
        // its content type.
        assertEquals("https://example.org/audio/call", website.getDataString());
        assertEquals("text/html", website.getType());
        choose(tapFormat(1, 0), "Stream");
        Intent stream = nextChosenIntent();
        assertEquals("https://example.org/audio/call.mp3", stream.getDataString());
        assertEquals("audio/mpeg", stream.getType());
    }

    @Test
    public void aDownloadIsQueuedFetchedPlayedAndDeleted() throws Exception {
        Publication tale = servedPublication();
        String url = format(tale, 0).getUrl().toString();
        choose(options(tale, format(tale, 0)), "Download");
        DownloadItem record = records().get(0);
        // The label is the publication title, a dash and the format title.
        assertEquals("Tale - MP3", record.getLabel());
        assertEquals(DownloadState.PENDING.ordinal(), (int) record.getState());
        // CREATE is broadcast when the download is queued, before any service runs.
        assertEquals(asList(DownloadTransition.CREATE), transitions(url));

        runQueue();
        // Waits for the queue's COMPLETE broadcast, then checks the whole order of transitions for
        // this url.
        AppDriver.waitFor(() -> transitions(url).contains(DownloadTransition.COMPLETE));
        assertEquals(asList(DownloadTransition.CREATE, DownloadTransition.START, DownloadTransition.COMPLETE), transitions(url));
        File file = new File(records().get(0).getContentPath());
        // The stored file must match the served body byte for byte.
        assertTrue(java.util.Arrays.equals(AUDIO, Files.readAllBytes(file.toPath())));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        // The notification's pending intent, resolved through the package manager, must lead to
        // the main activity.
        Intent tapped = shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        assertEquals(PelvavioMainActivity_.class.getName(),
                activity.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);

        AlertDialog completed = options(tale, format(tale, 0));
        // Once the download is complete, the dialog offers Play and Delete in place of Download.
        assertEquals("Tale (MP3) (downloaded)", shadowOf(completed).getTitle().toString());
        assertEquals(asList("Website", "Stream", "Play", "Delete", "Close"), labels(completed));
        choose(completed, "Play");
        Intent play = nextChosenIntent();
        // Play uses a file URI built from the stored file's absolute path.
        assertEquals("file://" + file.getAbsolutePath(), play.getDataString());
        assertEquals("audio/mpeg", play.getType());

        choose(options(tale, format(tale, 0)), "Delete");
        assertFalse(file.exists());
        assertTrue(records().isEmpty());
        // DELETE follows CREATE, START and COMPLETE, so it is the fourth entry.
        assertEquals(DownloadTransition.DELETE, transitions(url).get(3));
    }

    @Test
    public void aFileThatCannotBeRemovedKeepsItsRecordAndOneAlreadyGoneDoesNot() throws Exception {
        Publication tale = servedPublication();
        String url = format(tale, 0).getUrl().toString();
        choose(options(tale, format(tale, 0)), "Download");
        runQueue();
        AppDriver.waitFor(() -> transitions(url).contains(DownloadTransition.COMPLETE));
        File file = new File(records().get(0).getContentPath());
        // a folder with a file in it, where the download was, cannot be removed
        assertTrue(file.delete() && file.mkdir() && new File(file, "in").createNewFile());

        choose(options(tale, format(tale, 0)), "Delete");
        assertEquals("The downloaded file could not be removed.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failed removal leaves the record in COMPLETED.
        assertEquals(DownloadState.COMPLETED, state(url));

        // Empties and removes the folder, so the record now points at a path that no longer
        // exists.
        assertTrue(new File(file, "in").delete() && file.delete());
        choose(options(tale, format(tale, 0)), "Delete");
        assertTrue(records().isEmpty());
        // A missing file counts as removed: the record goes and DELETE is sent as the fourth
        // transition.
        assertEquals(DownloadTransition.DELETE, transitions(url).get(3));
    }

    /** Queues the slow format, whose server holds back its answer, and waits until it runs. */
    private String runningSlowDownload(Publication tale) throws Exception {
        String url = format(tale, 1).getUrl().toString();
        choose(options(tale, format(tale, 1)), "Download");
        runQueue();
        // Waits until the slow handler holds the request, then until the record shows ACTIVE.
        requested.await();
        AppDriver.waitFor(() -> state(url) == DownloadState.ACTIVE);
        return url;
    }

    @Test
    public void cancellingARunningDownloadEndsItAsAbort() throws Exception {
        Publication tale = servedPublication();
        String url = runningSlowDownload(tale);

        AlertDialog active = options(tale, format(tale, 1));
        // Both a queued and a running download offer Cancel download instead of Download.
        assertEquals("Download of Tale (Slow) (running)", shadowOf(active).getTitle().toString());
        assertEquals(asList("Website", "Stream", "Cancel download", "Close"), labels(active));
        choose(active, "Cancel download");
        // The held answer is released only after the cancel, so the worker sees the cancel while
        // its request is still open.
        answer.countDown();
        AppDriver.waitFor(() -> transitions(url).contains(DownloadTransition.ABORT));
        assertTrue(records().isEmpty());
        // A cancelled download ends with ABORT, not FAIL or COMPLETE, and its record is removed.
        assertEquals(asList(DownloadTransition.CREATE, DownloadTransition.START, DownloadTransition.ABORT), transitions(url));
    }

    @Test
    public void cancellingADownloadWhoseServerHoldsBackItsAnswerAbortsTheRequest() throws Exception {
        Publication tale = servedPublication();
        String url = runningSlowDownload(tale);

        choose(options(tale, format(tale, 1)), "Cancel download");
        // the server never answers: the queue's watchdog aborts the request within its 5 s poll
        AppDriver.waitFor(() -> transitions(url).size() == 3);
        assertTrue(records().isEmpty());
        assertEquals(asList(DownloadTransition.CREATE, DownloadTransition.START, DownloadTransition.ABORT), transitions(url));
    }

    @Test
    public void eachDownloadsNotificationOpensTheAppWithItsOwnUrl() throws Exception {
        Publication tale = servedPublication();
        String completed = format(tale, 0).getUrl().toString();
        String failed = format(tale, 2).getUrl().toString();
        choose(options(tale, format(tale, 0)), "Download");
        choose(options(tale, format(tale, 2)), "Download");
        runQueue();
        // The lowest id goes first, so the served download finishes before the broken one fails,
        // and waiting for FAIL covers both.
        AppDriver.waitFor(() -> transitions(failed).contains(DownloadTransition.FAIL));

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String url : asList(completed, failed)) {
            // Notifications are keyed by the url's hashCode, so each download has its own
            // notification, and each one carries its url as an extra.
            Intent tapped = shadowOf(shadowOf(nm).getNotification(url.hashCode()).contentIntent).getSavedIntent();
            assertEquals(url, tapped.getStringExtra("url"));
        }
    }

    @Test
    public void theQueueTakesTheLowestIdFirstAndFailedDownloadsEndAsFail() throws Exception {
        Publication tale = servedPublication();
        String broken = format(tale, 2).getUrl().toString();
        String refused = format(tale, 3).getUrl().toString();
        // Queueing order sets the ids: refused gets the lowest, then broken, then the served
        // format.
        choose(options(tale, format(tale, 3)), "Download");
        choose(options(tale, format(tale, 2)), "Download");
        choose(options(tale, format(tale, 0)), "Download");
        AlertDialog pending = options(tale, format(tale, 0));
        // A pending download's title says queued where a running one says running.
        assertEquals("Download of Tale (MP3) (queued)", shadowOf(pending).getTitle().toString());
        assertEquals(asList("Website", "Stream", "Cancel download", "Close"), labels(pending));

        runQueue();
        String tale0 = format(tale, 0).getUrl().toString();
        AppDriver.waitFor(() -> transitions(tale0).contains(DownloadTransition.COMPLETE));
        // Failed downloads lose their records, so only the completed one remains.
        assertEquals(1, records().size());
        assertEquals(asList(DownloadTransition.CREATE, DownloadTransition.START, DownloadTransition.FAIL), transitions(refused));
        assertEquals(asList(DownloadTransition.CREATE, DownloadTransition.START, DownloadTransition.FAIL), transitions(broken));
        // the refused one, queued first, ended before the others started
        List<String> started = new ArrayList<String>();
        List<String> failures = new ArrayList<String>();
        // Walks all StateUpdate broadcasts in send order, collecting the START urls and the FAIL
        // messages.
        for (Intent update : stateUpdates()) {
            if (update.getSerializableExtra("transition") == DownloadTransition.START) {
                started.add(update.getStringExtra("url"));
            } else if (update.getSerializableExtra("transition") == DownloadTransition.FAIL) {
                failures.add(update.getStringExtra("message"));
            }
        }
        // Starts match the queueing order exactly.
        assertEquals(asList(refused, broken, tale0), started);
        // Both kinds of failure, a refused connection and a dropped one, give the same network
        // error message.
        assertEquals(asList("Download of Tale - Refused failed: network error.",
                "Download of Tale - Broken failed: network error."), failures);
    }

    @Test
    public void aFailedDownloadOfTheListShowsItsMessageAndIconAgain() throws Exception {
        choose(tapFormat(1, 0), "Download");
        // Going offline after queueing makes the queued download fail once the queue runs.
        setOffline();
        runQueue();
        // The failed record is removed first, and only then is the toast awaited.
        AppDriver.waitFor(() -> records().isEmpty());
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download of The Call of Cthulhu - MP3 failed: network error.", ShadowToast.getTextOfLatestToast());
        // With no record left, the row's icon goes back to download.
        assertEquals(R.drawable.ic_download, indicator(1, 0));
    }

    @Test
    public void offlineTheNoInternetDialogOffersTheWirelessSettingsAndNothingIsStored() {
        // Consumes the service intent from the app's start, so the null check at the end sees only
        // starts caused by this tap.
        shadowOf(activity).getNextStartedService();
        setOffline();
        choose(tapFormat(1, 0), "Download");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There is no internet connection. Open the wireless settings?", shadowOf(dialog).getMessage().toString());
        // Yes on the no-connection dialog opens the wireless settings screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(records().isEmpty());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void withoutMountedStorageNothingIsQueued() {
        shadowOf(activity).getNextStartedService();
        // The storage state changes after the app has started, so only the download check sees the
        // removed storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        choose(tapFormat(1, 0), "Download");
        assertEquals("The external storage is not mounted.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(records().isEmpty());
        // No record and no service start: the check runs before anything is queued.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void aUrlIsQueuedOnceUnlessItsRecordNoLongerExists() throws Exception {
        // Drives DownloadAction directly on the list's second publication, skipping the dialog.
        Publication call = (Publication) audiobooks.items.get(1);
        new DownloadAction(audiobooks, call, format(call, 0), "").execute();
        new DownloadAction(audiobooks, call, format(call, 0), "").execute();
        // A second action for the same url adds no record.
        assertEquals(1, records().size());

        DownloadItem record = records().get(0);
        // A record in NONEXIST counts as gone: the next action reuses that url's single row and
        // sets it back to PENDING.
        record.setState(DownloadState.NONEXIST.ordinal());
        dao.update(record);
        new DownloadAction(audiobooks, call, format(call, 0), "").execute();
        assertEquals(1, records().size());
        assertEquals(DownloadState.PENDING, state(record.getUrl()));
    }

    @Test
    public void theQueueDropsLeftoverRecordsWhenItStarts() throws Exception {
        // A real file in the external files directory, so one COMPLETED record has its file and
        // the other, with .gone appended to the path, does not.
        File kept = new File(activity.getExternalFilesDir(null), "kept.mp3");
        assertTrue(kept.createNewFile());
        dao.insertOrReplace(new DownloadItem(null, "audio/mpeg", "u:kept", "kept", kept.getPath(), DownloadState.COMPLETED.ordinal(), "c"));
        dao.insertOrReplace(new DownloadItem(null, "audio/mpeg", "u:gone", "gone", kept.getPath() + ".gone", DownloadState.COMPLETED.ordinal(), "c"));
        dao.insertOrReplace(new DownloadItem(null, "audio/mpeg", "u:active", "active", null, DownloadState.ACTIVE.ordinal(), "c"));
        dao.insertOrReplace(new DownloadItem(null, "audio/mpeg", "u:nonexist", "nonexist", null, DownloadState.NONEXIST.ordinal(), "c"));
        dao.insertOrReplace(new DownloadItem(null, "audio/mpeg", "u:none", "none", null, null, "c"));

        // the service that the app's start started
        runQueue();
        // Every record except the completed one whose file exists is a leftover: a missing file,
        // ACTIVE, NONEXIST and no state at all.
        List<String> dropped = asList("u:gone", "u:active", "u:nonexist", "u:none");
        // Waits until each dropped url has had at least one broadcast.
        AppDriver.waitFor(() -> dropped.stream().allMatch(url -> !transitions(url).isEmpty()));
        assertEquals(1, records().size());
        assertEquals("u:kept", records().get(0).getUrl());
        for (String url : dropped) {
            // Each leftover gets exactly one transition, DELETE, with no CREATE or START before
            // it.
            assertEquals(asList(DownloadTransition.DELETE), transitions(url));
        }
    }
}
