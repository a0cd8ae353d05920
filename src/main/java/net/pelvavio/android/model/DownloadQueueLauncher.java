package net.pelvavio.android.model;

import android.content.Context;

public final class DownloadQueueLauncher extends a.a.a.a.d {

    public DownloadQueueLauncher(Context context) {
        // Hands the superclass the context and the DownloadQueueService_ class.
        super(context, DownloadQueueService_.class);
    }
}
