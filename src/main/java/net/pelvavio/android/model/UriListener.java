package net.pelvavio.android.model;

import android.net.Uri;

public interface UriListener {

    /**
     * Receives the URI of a download whose state changed, with the message to show, or null.
     */
    void onUriReady(Uri uri, String message);
}
