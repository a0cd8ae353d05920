/*
 * Broadcast receiver bound to one DownloadTask; it cancels that task when a broadcast's url extra
 * matches the task record's URL.
 */
package net.pelvavio.android.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadReceiver extends BroadcastReceiver {
    final DownloadQueueService service;

    final DownloadTask downloadTracker;

    DownloadReceiver(DownloadQueueService service, DownloadTask downloadTracker) {
        this.service = service;
        this.downloadTracker = downloadTracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        // Broadcasts with other URLs are ignored, and a missing url extra simply fails the equals
        // check.
        if (downloadTracker.getRecord().getUrl().equals(url)) {
            downloadTracker.cancel();
        }
    }
}
