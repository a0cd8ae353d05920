package net.pelvavio.android.model;

import android.net.Uri;

public interface UriListener {

    /**
     * Receives the ready URI together with its content type string.
     */
    void onUriReady(Uri uri, String contentType);
}
