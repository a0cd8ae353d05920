/*
 * Polls every 5 seconds while the task's record is ACTIVE and aborts the HTTP request when the
 * task is cancelled or more than 3 minutes have passed since the thread started; it ends as soon
 * as the state changes.
 */
package net.pelvavio.android.model;

import org.apache.http.client.methods.HttpGet;

final class DownloadWatchdog
        implements
        Runnable
{

    final DownloadTask task;
    final HttpGet request;

    DownloadWatchdog(final DownloadTask _task, final HttpGet _request) {
        task = _task;
        request = _request;
    }

    @Override
    public void run() {
        final long timeout = 180000L; // 3 minutes
        final long start = System.currentTimeMillis();
        // For example, a cancel at 12 s is seen at the 15 s poll and the request is aborted then.
        while (task.record.getState() == DownloadState.ACTIVE.ordinal()) {
            if (task.cancelled || (System.currentTimeMillis() - start > timeout)) {
                request.abort();
                break;
            }
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException ex) {
                // keep polling
            }
        }
    }

}
