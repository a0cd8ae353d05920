/*
 * Drives the reading screens through the dashboard under Robolectric, checking their list rows,
 * the intents their taps start, the dialogs they show and the files they copy out. Each test gets
 * a fresh activity from AppDriver.start. The helpers then open a screen by tapping a dashboard
 * button and a chain of rows, and read the rows back as strings. They also wait for started
 * activities or alert messages that appear only after work completes. Started intents are taken
 * off the shadow's queue one by one, so each test checks them in the order its taps caused them.
 */
package net.pelvavio.android.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.pelvavio.android.R;
import net.pelvavio.android.model.Publication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The reading screens, each opened from the dashboard and tapped through as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * The activity every helper taps on, and whose shadow records the started activities. It is
     * replaced before each test.
     */
    private PelvavioMainActivity_ activity;

    @Before
    public void start() {
        activity = AppDriver.start();
    }

    /**
     * Each item becomes a string through String.valueOf, so a null item reads as "null" instead of
     * failing. The result compares directly to asList of the expected titles.
     */
    private static List<String> rows(ListFragment screen) {
        ListAdapter adapter = screen.getListAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * Taps the button, then each row index in turn on the screen the previous tap returned. For
     * example, open(R.id.btn_writings, 1) gives the writings categories, then their second row,
     * "Short stories". Every step casts to ListFragment, so each tapped row must lead to another
     * list screen.
     */
    private ListFragment open(int button, int... rows) {
        ListFragment screen = (ListFragment) AppDriver.tap(activity, button);
        for (int row : rows) {
            screen = (ListFragment) AppDriver.tapRow(activity, screen.getListView(), row);
        }
        return screen;
    }

    /**
     * peekNextStartedActivity leaves the intent queued while waiting, and getNextStartedActivity
     * then removes it, so the next call sees the following intent.
     */
    private Intent nextStartedActivity() throws InterruptedException {
        AppDriver.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The dialog must be an AlertDialog. A missing message reads as "null".
     */
    private static String message(Dialog dialog) {
        return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
    }

    /**
     * Polls the latest alert until its message matches, for messages shown only after background
     * work such as a copy finishes.
     */
    private static void waitForMessage(String expected) throws InterruptedException {
        AppDriver.waitFor(() -> expected.equals(message(ShadowAlertDialog.getLatestAlertDialog())));
    }

    /** Long-presses the row and returns the entries of its context menu. */
    private static ListView contextMenu(ListView list, int row) {
        // showContextMenuForChild returns false when no menu is shown. getChildAt counts laid-out
        // children, so row is a position among the rows on screen.
        assertTrue(list.showContextMenuForChild(list.getChildAt(row)));
        // Lets the menu dialog show before it is read as the latest dialog.
        AppDriver.idle();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static List<String> entries(ListView menu) {
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(menu.getAdapter().getItem(i)));
        }
        return entries;
    }

    /**
     * Clicks by position, with no view and an id equal to the position, then returns whichever
     * screen the activity shows afterwards.
     */
    private Fragment choose(ListView menu, int entry) {
        menu.performItemClick(null, entry, entry);
        return AppDriver.screen(activity);
    }

    @Test
    public void theWikipediaIndexListsTitlesWhoseLinksOpenTheMobileSite() throws Exception {
        ListFragment index = open(R.id.btn_wiki);
        assertEquals(asList("Cthulhu Mythos", "H. P. Lovecraft", "Lord Dunsany"), rows(index));

        // Row 1 is "H. P. Lovecraft", whose links list follows.
        ListFragment links = (ListFragment) AppDriver.tapRow(activity, index.getListView(), 1);
        assertEquals(asList("Arkham House", "Providence", "Weird fiction"), rows(links));

        // The visible row "Providence" opens the article "Providence,_Rhode_Island", so a link's
        // target is not built from its shown text.
        AppDriver.tapRow(activity, links.getListView(), 1);
        Intent view = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://en.m.wikipedia.org/wiki/Providence,_Rhode_Island", view.getDataString());
    }

    @Test
    public void aResourceIsCopiedOutAndOpenedWithItsContentType() throws Exception {
        ListFragment resources = open(R.id.btn_resources);
        assertEquals(asList("Glossary", "Map of Arkham", "Timeline"), rows(resources));

        AppDriver.tapRow(activity, resources.getListView(), 0);
        // Taken straight after the tap, so this is the dialog shown while copying. The test only
        // ends once that dialog has closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent view = nextStartedActivity();
        // Row 0, "Glossary", is copied to resources/glossary.txt under the app's external files
        // folder.
        File copy = new File(activity.getExternalFilesDir(null), "resources/glossary.txt");
        assertEquals("file://" + copy.getAbsolutePath(), view.getDataString());
        assertEquals("text/plain", view.getType());
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").startsWith("Glossary\n"));
        AppDriver.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void theTimelineShowsFramedHeadingsEntriesAndSections() {
        // Row 2 of the resources is "Timeline", which opens its own screen type.
        ListFragment timeline = open(R.id.btn_resources, 2);
        assertTrue(timeline instanceof TimelineScreen);
        ListView list = timeline.getListView();
        ListAdapter adapter = timeline.getListAdapter();
        assertEquals(6, adapter.getCount());
        // Headings are framed by U+223C on both sides, while the section names returned below are
        // unframed.
        assertEquals("\u223C 1890s \u223C", ((TextView) adapter.getView(0, null, list)).getText().toString());

        View entry = adapter.getView(1, null, list);
        assertEquals("Birth of the author in Providence", ((TextView) entry.findViewById(R.id.title)).getText().toString());
        TextView reference = entry.findViewById(R.id.subtitle);
        assertEquals("1890", reference.getText().toString());
        assertEquals(View.VISIBLE, reference.getVisibility());
        // the recycled row of an entry without reference hides it
        assertEquals(entry, adapter.getView(2, entry, list));
        assertEquals(View.GONE, reference.getVisibility());
        // Row 4 reuses the same view and shows the subtitle again, so getView must set the
        // visibility both ways.
        assertEquals(View.VISIBLE, adapter.getView(4, entry, list).findViewById(R.id.subtitle).getVisibility());

        // The adapter itself is the section index. Section 1 begins at position 4, and position 5
        // falls in that section.
        SectionIndexer sections = (SectionIndexer) adapter;
        assertEquals(asList("1890s", "1920s"), asList(sections.getSections()));
        assertEquals(4, sections.getPositionForSection(1));
        assertEquals(1, sections.getSectionForPosition(5));
    }

    @Test
    public void aBookIsCopiedOutAndOpenedAsAnEpub() throws Exception {
        ListFragment categories = open(R.id.btn_writings);
        assertEquals(asList("Novellas", "Short stories"), rows(categories));
        ListFragment books = (ListFragment) AppDriver.tapRow(activity, categories.getListView(), 1);
        assertEquals(asList("Dagon", "The Call of Cthulhu"), rows(books));

        AppDriver.tapRow(activity, books.getListView(), 0);
        Intent view = nextStartedActivity();
        // Category 1, "Short stories", maps to the folder books/stories, and row 0 is "Dagon".
        File copy = new File(activity.getExternalFilesDir(null), "books/stories/dagon.epub");
        assertEquals("file://" + copy.getAbsolutePath(), view.getDataString());
        assertEquals("application/epub+zip", view.getType());
        assertTrue(copy.length() > 0);
    }

    @Test
    public void aBookNoAppOpensIsOfferedFromTheAppStore() throws Exception {
        // With checkActivities on, the shadow application throws on an intent that no activity
        // resolves. Here that makes opening the epub fail and brings up the offer. It is turned
        // off again so the market intent can be recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        ListFragment books = open(R.id.btn_writings, 1);
        AppDriver.tapRow(activity, books.getListView(), 1);
        waitForMessage("No app opens epub. Look for one in the app store?");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();

        shadowOf(activity.getApplication()).checkActivities(false);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://search?q=epub", nextStartedActivity().getDataString());
    }

    @Test
    public void aBooksContextMenuLooksItUpAndGoesToItsAudiobook() throws Exception {
        ListView books = open(R.id.btn_writings, 1).getListView();
        // Row 1, "The Call of Cthulhu", has an audiobook, so the menu has a third entry.
        assertEquals(asList("Wikipedia page", "Web search", "Go to audiobook"), entries(contextMenu(books, 1)));
        choose(contextMenu(books, 1), 0);
        // The title goes into the path with spaces encoded as %20, unlike the underscored links of
        // the index.
        assertEquals("http://en.m.wikipedia.org/wiki/The%20Call%20of%20Cthulhu", nextStartedActivity().getDataString());
        choose(contextMenu(books, 1), 1);
        Intent search = nextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("The Call of Cthulhu", search.getStringExtra(SearchManager.QUERY));

        // The fields items and listView are read directly. The audiobook list opens with the same
        // title at index 1 and that row selected.
        AudioListFragment audiobooks = (AudioListFragment) choose(contextMenu(books, 1), 2);
        assertEquals("The Call of Cthulhu", ((Publication) audiobooks.items.get(1)).getTitle());
        assertEquals(1, audiobooks.listView.getSelectedItemPosition());
    }

    @Test
    public void aBookWithoutAudiobookHasNoEntryForIt() {
        ListView books = open(R.id.btn_writings, 0).getListView();
        // Row 0, "Dagon", has no audiobook, so only the two lookup entries are shown.
        assertEquals(asList("Wikipedia page", "Web search"), entries(contextMenu(books, 0)));
    }

    @Test
    public void creditsLoadTheBundledPage() {
        Fragment credits = AppDriver.tap(activity, R.id.btn_credits);
        WebView page = credits.getView().findViewById(R.id.layout_credits);
        assertEquals("file:///android_asset/info.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutMountedStorageNothingIsCopiedAndTheMessageShows() {
        ListFragment resources = open(R.id.btn_resources);
        // Set after the list has opened, so only the copy sees unmounted storage. The state stays
        // removed for the book tap as well.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AppDriver.tapRow(activity, resources.getListView(), 0);
        assertEquals("The external storage is not mounted.", message(ShadowAlertDialog.getLatestAlertDialog()));
        // Clears the latest alert, so the second check cannot pass on the first dialog.
        ShadowAlertDialog.reset();

        // Removes the resources screen from the back stack before the writings are opened.
        activity.getFragmentManager().popBackStackImmediate();
        ListFragment books = open(R.id.btn_writings, 1);
        AppDriver.tapRow(activity, books.getListView(), 0);
        assertEquals("The external storage is not mounted.", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No resources folder was created, so the failed check happened before any copying.
        assertFalse(new File(activity.getExternalFilesDir(null), "resources").exists());
    }

    @Test
    public void aFailedCopyShowsTheCopyError() throws Exception {
        // a file where the copy's folder would be makes the copy fail
        assertTrue(new File(activity.getExternalFilesDir(null), "resources").createNewFile());
        ListFragment resources = open(R.id.btn_resources);
        // Row 1, "Map of Arkham", also copies into the blocked resources folder.
        AppDriver.tapRow(activity, resources.getListView(), 1);
        waitForMessage("Copying to the external storage failed.");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anIndexThatIsNoJsonShowsTheExceptionAlert() {
        // Built directly from malformed JSON rather than reached through the dashboard.
        Fragment links = LinksListScreen.newProvider().setTitle("Broken").setLinksJson("{not json").createFragment();
        new FragmentShowListener(activity).showFragment(links);
        AppDriver.idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(alert).startsWith("org.json.JSONException"));
        // The click must throw a RuntimeException caused by the JSONException. If it does not, the
        // AssertionError is raised, and since that is not a RuntimeException, the catch does not
        // take it and the test fails.
        try {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppDriver.idle();
            throw new AssertionError("the alert's button rethrows the error");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof org.json.JSONException);
        }
    }
}
