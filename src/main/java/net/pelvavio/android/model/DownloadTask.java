/*
 * Runs one download synchronously on the caller's thread. It posts a "preparing" notification,
 * checks network, storage and the target directory, then fetches the URL with Apache HttpClient
 * into a newly named file while a watchdog thread may abort the request. Each outcome goes through
 * notifyTransition, which saves the record's new state, broadcasts it with a message and updates
 * the notification keyed by the URL's hash; failures and aborts first delete the row through
 * finishWithNotification. The cancelled flag, set from another thread, is checked between steps
 * and after errors to tell a user abort from a failure.
 */
package net.pelvavio.android.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.bradator.android.FileUtils;
import de.bradator.android.IdGenerator;
import de.bradator.android.Logger;
import de.bradator.android.NetworkUtils;
import net.pelvavio.android.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads the file of a single record to external storage.
 * <p/>
 * This task uses a DAO to persist the state of the download into the database,
 * a {@link android.app.NotificationManager} instance to show new events
 * (as well as broadcasting those) and uses a
 * {@linkplain Thread background thread} to terminate non-responding connections.
 *
 */
public final class DownloadTask {

    /**
     * The watchdog thread reads this record; its loop runs only while the record's state is
     * ACTIVE.
     */
    final DownloadItem record;
    /**
     * volatile so a cancel from another thread is seen by this task and by the watchdog.
     */
    volatile boolean cancelled;
    private final DownloadRecordDao dao;

    public DownloadTask(final DownloadItem _record, final DownloadRecordDao _dao) {
        record = _record;
        dao = _dao;
        cancelled = false;
    }

    /**
     * Cancels cooperatively: the flag is checked between steps here, and the watchdog aborts a
     * running request at its next 5-second poll.
     */
    public void cancel() {
        cancelled = true;
    }

    public DownloadItem getRecord() {
        return record;
    }

    /**
     * Blocks until the download ends with COMPLETE, ABORT or FAIL; exceptions from the HTTP and
     * file part are caught and reported as FAIL or ABORT.
     */
    public void startDownload(final Context context, final String destinationDirectory) {
        final Intent abortIntent = new Intent(Intent.ACTION_VIEW);
        abortIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
        // The record's category is added, so only activities whose filter declares it match the
        // view intent.
        abortIntent.addCategory(record.getResourceCategory());
        abortIntent.putExtra("url", record.getUrl());
        // Intents that differ in their extras alone share one PendingIntent per request code, so
        // each URL takes its own, as it takes its own notification.
        PendingIntent cancelIntent = PendingIntent.getActivity(context, record.getUrl().hashCode(), abortIntent, 0);
        final Notification.Builder b = new Notification.Builder(context);
        b.setSmallIcon(R.drawable.ic_status_c);
        b.setTicker(record.getLabel());
        b.setWhen(System.currentTimeMillis());
        b.setContentTitle(record.getLabel());
        b.setContentText(context.getString(R.string.msg_notification_preparing_download));
        b.setContentIntent(cancelIntent);
        b.setAutoCancel(true);
        Notification notification = b.build();
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The URL's hash is also the notification id, so each later update for the same URL
        // replaces this notification.
        nm.notify(record.getUrl().hashCode(), notification);

        // Offline: FAIL before any file path is chosen.
        if (!NetworkUtils.isOnline(context)) {
            finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_network_error_suffix, R.string.msg_notification_download_failed_network_error, notification, nm);
        } else {

            // The path is kept on the record, saved by the next notifyTransition and used for the
            // file write below.
            final String fileName = IdGenerator.newId();
            record.setContentPath(FileUtils.getExternalFile(destinationDirectory + '/' + fileName, context).getAbsolutePath());

            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_external_storage_not_ready_suffix, R.string.msg_notification_download_failed_external_storage_not_ready, notification, nm);
            } else {
                final File parentDir = new File(record.getContentPath()).getParentFile();
                // mkdirs is tried only when the directory is missing; failing to create it and
                // finding it unwritable lead to the same file-system error.
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_file_system_error_suffix, R.string.msg_notification_download_failed_file_system_error, notification, nm);
                } else if (!parentDir.canWrite()) {
                    finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_file_system_error_suffix, R.string.msg_notification_download_failed_file_system_error, notification, nm);
                } else {

                    try {
                        final HttpClient client = new DefaultHttpClient();
                        final HttpGet get = new HttpGet(record.getUrl());
                        // Aborts the request once it runs longer than 3 minutes
                        // or the task gets cancelled.
                        final Thread abortThread = new Thread(new DownloadWatchdog(this, get));

                        // A cancel that arrived during the checks ends here without any network
                        // request.
                        if (cancelled) {
                            finishWithNotification(context, DownloadTransition.ABORT, R.string.msg_download_aborted_by_user_suffix, R.string.msg_notification_download_aborted_by_user, notification, nm);
                        } else {

                            // Must come before the watchdog starts, because it sets the state to
                            // ACTIVE and the watchdog loop exits at once on any other state.
                            notifyTransition(context, DownloadTransition.START, R.string.msg_download_started_suffix, R.string.msg_notification_downloading, notification, nm);

                            abortThread.start();
                            // Blocks until the response arrives or the watchdog aborts the
                            // request.
                            final HttpResponse response = client.execute(get);

                            if (cancelled) {
                                finishWithNotification(context, DownloadTransition.ABORT, R.string.msg_download_aborted_by_user_suffix, R.string.msg_notification_download_aborted_by_user, notification, nm);
                            } else {

                                // Transfer data from the HTTP response to the output file
                                FileUtils.copy(response.getEntity().getContent(), new FileOutputStream(record.getContentPath()));

                                // A cancel during the copy is seen only after the whole body has
                                // been written, and is then reported as ABORT.
                                if (cancelled) {
                                    finishWithNotification(context, DownloadTransition.ABORT, R.string.msg_download_aborted_by_user_suffix, R.string.msg_notification_download_aborted_by_user, notification, nm);
                                } else {
                                    // The row stays, now COMPLETED, with its content path pointing
                                    // at the written file.
                                    notifyTransition(context, DownloadTransition.COMPLETE, R.string.msg_download_completed_suffix, R.string.msg_notification_download_completed, notification, nm);
                                }

                            }


                        }
                    } catch (IOException ex) {
                        // The watchdog aborts a cancelled request, which fails with an
                        // IOException: that is ABORT, not a network error.
                        if (cancelled) {
                            finishWithNotification(context, DownloadTransition.ABORT, R.string.msg_download_aborted_by_user_suffix, R.string.msg_notification_download_aborted_by_user, notification, nm);
                        } else {
                            Logger.error("Caught exception", ex);
                            removeRecord();
                            finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_network_error_suffix, R.string.msg_notification_download_failed_network_error, notification, nm);
                        }
                    } catch (Exception ex) {
                        // Any other exception, such as a runtime one from the copy, is reported as
                        // an internal error, not a network error.
                        if (cancelled) {
                            finishWithNotification(context, DownloadTransition.ABORT, R.string.msg_download_aborted_by_user_suffix, R.string.msg_notification_download_aborted_by_user, notification, nm);
                        } else {
                            Logger.error("Caught exception", ex);
                            removeRecord();
                            finishWithNotification(context, DownloadTransition.FAIL, R.string.msg_download_failed_internal_error_suffix, R.string.msg_notification_download_failed_internal_error, notification, nm);
                        }
                    }

                }
            }

        }
    }

    /**
     * Deletes the row by its key; the record object keeps its fields for the broadcast and
     * notification that follow.
     */
    private void removeRecord() {
        dao.delete(record);
    }

    /**
     * Deletes the row before notifying, so listeners told of ABORT or FAIL find no row for the URL
     * and getState gives NONEXIST.
     */
    private void finishWithNotification(final Context context, final DownloadTransition transition, final int suffixResource, final int notificationResource, final Notification notification, final NotificationManager nm) {
        removeRecord();
        notifyTransition(context, transition, suffixResource, notificationResource, notification, nm);
    }

    private void notifyTransition(final Context context, final DownloadTransition transition, final int suffixResource, final int notificationResource, final Notification notification, final NotificationManager nm) {
        // For example, COMPLETE stores 2 (COMPLETED), while ABORT and FAIL both store 3
        // (NONEXIST).
        record.setState(transition.getState().ordinal());
        dao.update(record);
        final Intent stateIntent = new Intent();
        stateIntent.setAction("net.pelvavio.android.action.StateUpdate");
        stateIntent.addCategory("net.pelvavio.android.category.DownloadQueue");
        stateIntent.putExtra("url", record.getUrl());
        stateIntent.putExtra("transition", transition);
        // The message is the prefix string, then the label, then the outcome suffix.
        stateIntent.putExtra("message", context.getString(R.string.msg_download_prefix) + record.getLabel() + context.getString(suffixResource));
        context.sendBroadcast(stateIntent);
        final Intent _intent = new Intent(Intent.ACTION_VIEW);
        _intent.addCategory("net.pelvavio.android.category.DownloadQueue");
        _intent.addCategory(record.getResourceCategory());
        _intent.putExtra("url", record.getUrl());
        // Same request code and an equal intent as in startDownload, so with flags 0 the system
        // returns the existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, record.getUrl().hashCode(), _intent, 0);
        notification.setLatestEventInfo(context, record.getLabel(), context.getString(notificationResource), contentIntent);
        // In final states (COMPLETED or NONEXIST) a tap dismisses the notification; while the
        // download is pending or active it stays.
        if (record.getState() != DownloadState.ACTIVE.ordinal() && record.getState() != DownloadState.PENDING.ordinal()) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        nm.notify(record.getUrl().hashCode(), notification);
    }

}
