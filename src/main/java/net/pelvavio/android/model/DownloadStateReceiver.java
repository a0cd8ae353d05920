/*
 * Receiver that turns each state-update broadcast into a listener callback with the parsed URL and
 * the optional message text.
 */
package net.pelvavio.android.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DownloadStateReceiver
        extends
        BroadcastReceiver
{

    final UriListener listener;

    DownloadStateReceiver(UriListener _listener) {
        listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getSerializableExtra("transition");
        final String url = intent.getStringExtra("url");
        // Only DownloadTask's broadcasts add a message; those from the queue service give null
        // here.
        final String message = intent.getStringExtra("message");
        listener.onUriReady(Uri.parse(url), message);
    }

}
