/*
 * Keeps a database-backed queue of downloads and works it off on the IntentService worker thread.
 * Static helpers called from the UI (enqueue, delete, abort, getState, getContentFile) read and
 * write DownloadItem rows keyed by URL and broadcast state updates; enqueue then starts the
 * service. onHandleIntent first purges completed rows whose file is gone and rows that are active,
 * nonexistent or stateless, then runs pending rows one at a time in ascending id order through
 * DownloadTask, with an abort receiver registered around each. The STATE column holds
 * DownloadState ordinals, so the enum order must stay fixed.
 */
package net.pelvavio.android.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.util.List;

import de.bradator.android.Logger;
import de.bradator.android.NetworkUtils;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import net.pelvavio.android.PelvavioApp;
import net.pelvavio.android.R;
import net.pelvavio.android.listeners.ExternalStorageAlerts;

/**
 * An {@link IntentService service} that downloads queued records one after another to external storage
 * and keeps the download requests and their state in the database.
 *
 * @see DownloadTask
 */
public class DownloadQueueService extends IntentService {

    /**
     * Set by the subclass in onCreate before any intent is handled; every instance method reaches
     * the repository session through it.
     */
    protected PelvavioApp app;

    /**
     * Matches the state-update action and queue category that every state broadcast here and in
     * DownloadTask carries; the caller must keep the returned receiver and unregister it with the
     * same Context.
     */
    public static BroadcastReceiver registerStateReceiver(final UriListener listener, final Context c) {
        final DownloadStateReceiver stateReceiver = new DownloadStateReceiver(listener);
        final IntentFilter stateFilter = new IntentFilter("net.pelvavio.android.action.StateUpdate");
        stateFilter.addCategory("net.pelvavio.android.category.DownloadQueue");
        c.registerReceiver(stateReceiver, stateFilter);
        return stateReceiver;
    }

    /**
     * Removes no rows itself. IntentService handles starts one after another, so each call causes
     * one more purge-and-process pass, and a pass with no pending rows ends after the purge.
     */
    public static void clearQueue(Context context) {
        // starts the service, which works through the pending entries
        DownloadQueueService_.launcher(context).start();
    }

    /**
     * Checks connectivity first, then mounted external storage, showing a dialog and returning if
     * either fails; otherwise it creates or reuses the row for the URL and starts the service.
     */
    public static void enqueue(final FormatVersion newValue, final String category, Activity activity) {
        if (!NetworkUtils.isOnline(activity)) {
            final AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setMessage(R.string.msg_no_internet);
            // Yes opens the wireless settings screen; No just closes the dialog.
            b.setPositiveButton(R.string.btn_yes, new WirelessSettingsClickListener(activity));
            b.setNegativeButton(R.string.btn_no, new CancelClickListener());
            b.create().show();
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ExternalStorageAlerts.showMessage(R.string.msg_ext_storage_not_mounted, activity);
        } else {
            final List<DownloadItem> resource = queryRecords(newValue.getUrl(), activity);
            // No row for this URL yet: a new one is inserted as PENDING with a null id, so SQLite
            // assigns the key.
            if (resource.isEmpty()) {
                final DownloadItem record = new DownloadItem();
                record.setResourceCategory(category);
                record.setContentType(newValue.getContentType());
                record.setUrl(newValue.getUrl().toString());
                record.setLabel(newValue.getTitle());
                record.setState(DownloadState.PENDING.ordinal());
                daoFromContext(activity).insertOrReplace(record);
                final Intent stateIntent = new Intent();
                stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
                stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
                stateIntent.putExtra("url", record.getUrl());
                stateIntent.putExtra("transition", DownloadTransition.CREATE);
                activity.sendBroadcast(stateIntent);
            } else {
                // Only the first matching row is looked at. It is reused only if its state is
                // NONEXIST or null, which stateOf maps to NONEXIST. For example, a COMPLETED row
                // is logged and the call returns without starting the service.
                final DownloadItem record = resource.get(0);
                if (!DownloadState.NONEXIST.equals(stateOf(record))) {
                    Logger.log("enqueue was for URL ", newValue.getUrl(), " called, but entry with ID ", record.getId(), " is already in the DB with state ", String.valueOf(record.getState()));
                    return;
                }
                // The stored resource category is kept; only the new-row branch sets it from the
                // argument.
                record.setContentType(newValue.getContentType());
                record.setUrl(newValue.getUrl().toString());
                record.setLabel(newValue.getTitle());
                record.setState(DownloadState.PENDING.ordinal());
                // The row keeps its id, so insertOrReplace overwrites it instead of adding a
                // second row for the URL.
                daoFromContext(activity).insertOrReplace(record);
                final Intent stateIntent = new Intent();
                stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
                stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
                stateIntent.putExtra("url", record.getUrl());
                stateIntent.putExtra("transition", DownloadTransition.CREATE);
                activity.sendBroadcast(stateIntent);
            }
            // Reached after either branch has stored a PENDING row.
            clearQueue(activity);
        }
    }

    /**
     * Only broadcasts. The receiver that processPendingEntries registers around each download
     * listens for this action, and outside that window this class has no receiver registered for
     * it.
     */
    public static void abort(Uri uri, Context c) {
        final Intent abortIntent = new Intent("net.pelvavio.android.action.Abort");
        abortIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
        abortIntent.putExtra("url", uri.toString());
        c.sendBroadcast(abortIntent);
    }

    /**
     * Turns a stored ordinal back into the enum, for example 2 into COMPLETED; a null row or a
     * null state counts as NONEXIST, and an ordinal outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static DownloadState stateOf(final DownloadItem _record) {
        if (_record != null && _record.getState() != null) {
            return DownloadState.values()[_record.getState()];
        }
        return DownloadState.NONEXIST;
    }

    /**
     * Looks only at the first row with this URL; no row gives NONEXIST.
     */
    public static DownloadState getState(final Uri uri, final Context context) {
        final List<DownloadItem> resource = queryRecords(uri, context);
        if (resource != null && !resource.isEmpty()) {
            final DownloadItem _record = resource.get(0);
            return stateOf(_record);
        }
        return DownloadState.NONEXIST;
    }

    /**
     * Returns null when no row has this URL; otherwise it returns the first row's stored path,
     * whether or not the file exists.
     */
    public static File getContentFile(final Uri uri, final Context context) {
        final List<DownloadItem> resource = queryRecords(uri, context);
        if (resource != null && !resource.isEmpty()) {
            return new File(resource.get(0).getContentPath());
        }
        return null;
    }

    /**
     * Deletes the file before any row, so a file that cannot be removed leaves its rows in place
     * and shows the error dialog.
     */
    public static void delete(final Uri uri, final Activity context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ExternalStorageAlerts.showMessage(R.string.msg_ext_storage_not_mounted, context);
        } else {
            // Null only when no row matches, and then the query below finds nothing either.
            final File file = getContentFile(uri, context);
            // File.delete returns false for a missing file, so a file already gone counts as
            // removed; only a file that stays ends up at the error dialog.
            if (file == null || file.delete() || !file.exists()) {
                final List<DownloadItem> resource = queryRecords(uri, context);
                // Every row with the URL is removed, each with its own DELETE broadcast.
                for (final DownloadItem _record : resource) {
                    daoFromContext(context).delete(_record);
                    final Intent stateIntent = new Intent();
                    stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
                    stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
                    stateIntent.putExtra("url", _record.getUrl());
                    stateIntent.putExtra("transition", DownloadTransition.DELETE);
                    context.sendBroadcast(stateIntent);
                }
            } else {
                final AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setMessage(R.string.msg_couldnt_remove_downloaded_file);
                b.setPositiveButton(R.string.btn_ok, new OkClickListener());
                b.create().show();
            }
        }
    }

    /**
     * Reaches the session through the application object, so any Context of this app works,
     * including an Activity.
     */
    private static DownloadRecordDao daoFromContext(final Context context) {
        final DownloadSession session = PelvavioApp.fromContext(context).getRepository();
        return session.getDownloadRecordDao();
    }

    /**
     * Compares the whole URL string, so URIs that differ in form, such as a trailing slash, count
     * as separate entries.
     */
    private static List<DownloadItem> queryRecords(final Uri uri, final Context context) {
        final DownloadRecordDao dao = daoFromContext(context);
        final QueryBuilder<DownloadItem> q = QueryBuilder.internalCreate(dao);
        q.where(DownloadRecordDao.Properties.Url.eq(uri.toString()));
        return q.list();
    }

    /**
     * The name given becomes the name of the worker thread.
     */
    public DownloadQueueService() {
        super(DownloadQueueService.class.getSimpleName());
    }

    @Override
    public IBinder onBind(Intent i) {
        // Starting the service is the only way in; binding returns null.
        return null;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        logEntries();
        // The static flag is set for the whole pass and cleared in finally, even when a step
        // throws.
        if (!processing) {
            processing = true;
            try {
                // With storage unmounted every file would look missing and every completed row
                // would be deleted, so the file check runs only while storage is mounted.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // A completed row whose file no longer exists is deleted and announced with
                    // DELETE, so listeners drop it.
                    for (DownloadItem _record : queryByState(DownloadState.COMPLETED)) {
                        final File contentFile = new File(_record.getContentPath());
                        if (!contentFile.exists()) {
                            getDao().delete(_record);
                            final Intent stateIntent = new Intent();
                            stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
                            stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
                            stateIntent.putExtra("url", _record.getUrl());
                            stateIntent.putExtra("transition", DownloadTransition.DELETE);
                            sendBroadcast(stateIntent);
                        }
                    }
                }
                // entries that are active, aborted or without a state are left over from earlier runs
                final QueryBuilder<DownloadItem> q = QueryBuilder.internalCreate(getDao());
                // Matches ordinals 1 and 3 and NULL; for example, a row left ACTIVE when the
                // process died mid-download is deleted here, not resumed.
                final WhereCondition filterActive = DownloadRecordDao.Properties.State.eq(DownloadState.ACTIVE.ordinal());
                final WhereCondition filterNonexist = DownloadRecordDao.Properties.State.eq(DownloadState.NONEXIST.ordinal());
                // eq cannot match NULL, so a raw IS NULL condition is used.
                final WhereCondition filterNull = new WhereCondition.PropertyCondition(DownloadRecordDao.Properties.State, " IS NULL");
                q.where(q.or(filterActive, filterNonexist, filterNull));
                for (DownloadItem _record : q.list()) {
                    getDao().delete(_record);
                    final Intent stateIntent = new Intent();
                    stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
                    stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
                    stateIntent.putExtra("url", _record.getUrl());
                    stateIntent.putExtra("transition", DownloadTransition.DELETE);
                    sendBroadcast(stateIntent);
                }
                // Runs after the purge, so only pending and completed rows remain.
                processPendingEntries();
            } finally {
                processing = false;
            }
        }
    }

    /**
     * Reads app, so it only works after onCreate has set it.
     */
    private DownloadRecordDao getDao() {
        return app.getRepository().getDownloadRecordDao();
    }

    private List<DownloadItem> queryByState(final DownloadState state) {
        final QueryBuilder<DownloadItem> q = QueryBuilder.internalCreate(getDao());
        q.where(DownloadRecordDao.Properties.State.eq(Integer.valueOf(state.ordinal())));
        return q.list();
    }

    private void processPendingEntries() {
        // The loop ends when no pending rows remain; rows enqueued while it runs are picked up in
        // the same pass.
        while (!queryByState(DownloadState.PENDING).isEmpty()) {
            logEntries();
            // Takes the oldest pending row by ascending id, as a query bound to this thread.
            final DownloadItem _record = QueryBuilder.internalCreate(getDao())
                    .where(DownloadRecordDao.Properties.State.eq(Integer.valueOf(DownloadState.PENDING.ordinal())))
                    .orderAsc(DownloadRecordDao.Properties.Id).limit(1).build().forCurrentThread().unique();
            // A row that stopped being pending between the two queries sends the loop back to the
            // check.
            if (_record == null) {
                continue;
            }
            final DownloadSession session = app.getRepository();
            final DownloadRecordDao dao = session.getDownloadRecordDao();
            // The task gets the DAO and saves each state change of the record itself.
            final DownloadTask task = new DownloadTask(_record, dao);
            final BroadcastReceiver receiver = new DownloadReceiver(this, task);
            final IntentFilter abortFilter = new IntentFilter("net.pelvavio.android.action.Abort");
            abortFilter.addCategory("net.pelvavio.android.category.DownloadQueue");
            // Registered only for this download, so an abort broadcast reaches the task that is
            // currently running.
            registerReceiver(receiver, abortFilter);
            // Blocks this worker thread until the download ends; files go into a "downloads"
            // directory on external storage.
            task.startDownload(this, "downloads");
            unregisterReceiver(receiver);
        }
    }

    /**
     * Logs every row with its id, label and state at the start of each pass and before each
     * download.
     */
    private void logEntries() {
        for (DownloadItem _r : app.getRepository().getDownloadRecordDao().loadAll()) {
            Logger.log("#", _r.getId(), ": ", _r.getLabel(), " - ", stateOf(_r));
        }
    }

    /**
     * Static, so every instance of the service in the process shares it.
     */
    private static boolean processing = false;

}
