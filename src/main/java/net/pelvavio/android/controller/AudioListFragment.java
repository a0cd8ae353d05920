/*
 * Builds an expandable list of audio publications read from the bundled audio/index.json. Each
 * group is one publication with its running time, reader and provider, and each child is one of
 * its format versions. loadIndex fills items, itemsByKey and childrenByKey (the last two keyed by
 * format URL), then installs the adapter and child click listener; registerReceiver subscribes
 * progressListener to DownloadQueueService state broadcasts. The static helpers open a page or
 * file through an intent chooser and build the per-format dialog, whose actions follow the
 * download state. listView and app must be set before loadIndex and registerReceiver run, and
 * onResume reads items.
 */
package net.pelvavio.android.controller;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import de.bradator.android.AssetUtils;
import de.bradator.android.MissingAppHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.pelvavio.android.PelvavioApp;
import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;
import net.pelvavio.android.model.DownloadQueueService;
import net.pelvavio.android.model.FormatVersion;
import net.pelvavio.android.model.LibraryItem;
import net.pelvavio.android.model.Publication;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioListFragment extends BaseListFragment {
    /**
     * Column keys paired by index with view ids: groupFrom[i] is shown in groupTo[i], and
     * childFrom[i] in childTo[i].
     */
    static final String[] groupFrom = new String[] { "title", "subtitle" };
    static final int[]    groupTo   = new int[] { R.id.txt_item_title, R.id.txt_item_subtitle };
    static final String[] childFrom = new String[] { "label" };
    static final int[]    childTo   = new int[] { R.id.txt_item_label };

    protected PelvavioApp app;

    //~ Instance fields ------------------------------------------------------------

    protected ExpandableListView              listView;
    private NumberFormat                      timeFormat;
    /**
     * Publications sorted by title; an item's index equals its group position, which onResume
     * relies on.
     */
    ArrayList         items;
    /**
     * Maps each format URL to the publication that offers that format.
     */
    private HashMap                           itemsByKey;
    /**
     * Maps each format URL to a DownloadHolder pairing the format with the map that backs its
     * child row.
     */
    @SuppressWarnings("unchecked") HashMap    childrenByKey;
    DownloadListAdapter                adapter;
    private BroadcastReceiver                 receiver;
    private final ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);
    private final DownloadProgressListener progressListener = new DownloadProgressListener(this);

    /**
     * Offers a chooser for the publication URL as text/html. When startActivity throws
     * ActivityNotFoundException, the user is offered an app for HTML instead.
     */
    static void openWebsite(final AudioListFragment fragment, final Publication publication) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");

            intent.setDataAndType(publication.getUrl(), "text/html");
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.itm_open_website)));
        } catch (final ActivityNotFoundException e) {
            MissingAppHelper.offerAppForType("HTML", fragment.getActivity());
        }
    }

    /**
     * Options are added in a fixed order: open website, then open link only when the format allows
     * direct opening, then the state-specific actions, then close. For example, a completed
     * download of a directly openable format gives website, link, open file, remove file, close.
     * labels[i] comes from options[i], so ItemClickListener can map the tapped index back to its
     * action.
     */
    static void showDownloadDialog(final AudioListFragment fragment, final Publication publication,
                                   final FormatVersion format) {
        ArrayList<MenuAction> options = new ArrayList<>();
        String                  title   = publication.getTitle() + " (" + format.getTitle() + ")";
        AlertDialog.Builder     builder = new AlertDialog.Builder(fragment.getActivity());

        options.add(new OpenWebsiteAction(fragment, publication, format, title));

        if (format.isDirectOpenSupported()) {
            options.add(new OpenLinkAction(fragment, publication, format, title));
        }

        // the offered actions depend on the state of the download
        switch (DownloadQueueService.getState(format.getUrl(), fragment.getActivity())) {
            case COMPLETED:
                options.add(new OpenDownloadedFileAction(fragment, publication, format, title));
                options.add(new RemoveDownloadedFileAction(fragment, publication, format, title));
                // msg_download_completed is a format string that takes the title as its argument.
                builder.setTitle(String.format(fragment.getString(R.string.msg_download_completed), title));
                break;

            case PENDING:
                builder.setTitle(fragment.getString(R.string.msg_download_dialog_prefix) + title
                        + fragment.getString(R.string.msg_download_pending_suffix));
                options.add(new AbortDownloadAction(fragment, publication, format, title));
                break;

            case ACTIVE:
                builder.setTitle(fragment.getString(R.string.msg_download_dialog_prefix) + title
                        + fragment.getString(R.string.msg_download_active_suffix));
                options.add(new AbortDownloadAction(fragment, publication, format, title));
                break;

            default:
                builder.setTitle(title);
                options.add(new DownloadAction(fragment, publication, format, title));
                break;
        }

        options.add(new CloseAction(fragment, publication, format, title));

        CharSequence[] labels = new CharSequence[options.size()];

        for (int i = 0; i < options.size(); i++) {
            labels[i] = options.get(i).getLabel();
        }

        builder.setItems(labels, new ItemClickListener(fragment, options));
        builder.create().show();
    }

    /**
     * Opens the format URL with its content type through a chooser. On ActivityNotFoundException,
     * a content type without a slash is passed whole, since lastIndexOf gives -1 and the substring
     * starts at 0.
     */
    static void openFormat(final AudioListFragment fragment, final FormatVersion format, final String title) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");

            intent.setDataAndType(format.getUrl(), format.getContentType());
            fragment.startActivity(Intent.createChooser(intent, title));
        } catch (final ActivityNotFoundException e) {
            // The viewer name is the subtype, so "audio/mpeg" is passed as "mpeg".
            MissingAppHelper.offerAppForType(format.getContentType().substring(format.getContentType().lastIndexOf("/") + 1),
                    fragment.getActivity());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two-digit, whole-number formatting for the time parts, so 5 becomes 05 and 12 stays 12.
        timeFormat = NumberFormat.getInstance();
        timeFormat.setMinimumIntegerDigits(2);
        timeFormat.setMaximumFractionDigits(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from app, the same context registerReceiver passed to the service.
        app.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getActivity().getIntent();

        // Selects the first group whose title equals the title extra, ignoring case and
        // surrounding spaces. i tracks the group position because groups are built in items order;
        // without a match, nothing is selected.
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title").toLowerCase().trim();
            int    i     = 0;

            for (final Publication publication : (ArrayList<Publication>) items) {
                if (publication.getTitle().toLowerCase().trim().equals(title)) {
                    listView.setSelectedGroup(i);
                    break;
                }

                i++;
            }
        }
    }

    protected final void registerReceiver() {
        receiver = DownloadQueueService.registerStateReceiver(progressListener, app);
    }

    /**
     * Each call starts from fresh collections. Any exception from reading the asset, parsing JSON
     * or building the rows is shown through ExternalStorageAlerts, and the adapter is only
     * installed after the whole index is processed.
     */
    protected final void loadIndex() {
        items      = new ArrayList();
        itemsByKey = new HashMap();

        try {
            JSONArray index = AssetUtils.loadJsonArray("audio/index.json", getActivity());

            for (int i = 0; i < index.length(); i++) {
                JSONObject entry = index.getJSONObject(i);

                items.add(new Publication(entry));
            }

            // Sorting comes before the rows are built, so group positions match item indices.
            Collections.sort(items, LibraryItem.TITLE_COMPARATOR);

            List                       groupData = new LinkedList();
            List childData = new LinkedList();

            childrenByKey = new HashMap();

            for (Publication book : (ArrayList<Publication>) items) {
                HashMap groupMap = new HashMap();

                groupMap.put("title", book.getTitle());

                // length is given in seconds
                final int totalLength = book.getLength();
                // For 3725 seconds: secs = 5, mins = (3720 / 60) % 60 = 2, and hours = (3725 - 5 -
                // 120) / 3600 = 1, giving 01:02:05.
                final int secs        = totalLength % 60;
                final int mins        = ((totalLength - secs) / 60) % 60;
                final int hours       = (totalLength - secs - (mins * 60)) / 3600;

                // The subtitle reads hh:mm:ss, then the localized read-by and provided-by labels
                // with the reader and provider, joined by " - ".
                groupMap.put("subtitle", timeFormat.format(hours) + ":" + timeFormat.format(mins) + ":"
                        + timeFormat.format(secs) + " - " + getString(R.string.txt_read_by) + " " + book.getReader()
                        + " - " + getString(R.string.txt_provided_by) + " " + book.getProvider());
                groupData.add(groupMap);

                List<HashMap> groupList = new LinkedList();

                for (FormatVersion format : (ArrayList<FormatVersion>) book.getVersions()) {
                    final HashMap childMap = new HashMap();

                    childMap.put("label", format.getTitle());
                    groupList.add(childMap);

                    final DownloadHolder holder = new DownloadHolder();

                    holder.item    = format;
                    holder.entries = childMap;
                    // Both maps are keyed by URL, so a URL shared by two formats keeps only the
                    // last format's holder and publication.
                    childrenByKey.put(format.getUrl(), holder);
                    itemsByKey.put(format.getUrl(), book);
                }

                childData.add(groupList);
            }

            adapter = new DownloadListAdapter(this, groupData, childData);
            listView.setAdapter(adapter);
            listView.setGroupIndicator(null);
            listView.setOnChildClickListener(childClickListener);
            registerForContextMenu(listView);
        } catch (final Exception e) {
            ExternalStorageAlerts.showException(e, getActivity());
        }
    }
}
