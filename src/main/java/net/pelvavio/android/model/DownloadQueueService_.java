/*
 * Subclass whose onCreate hands the application instance to app before the base setup runs, and
 * which supplies the launcher that clearQueue uses to start the service.
 */
package net.pelvavio.android.model;

import android.content.Context;

import net.pelvavio.android.PelvavioApp_;

public final class DownloadQueueService_
    extends DownloadQueueService
{


    @Override
    public final void onCreate() {
        app = PelvavioApp_.getInstance();
        super.onCreate();
    }

    public static DownloadQueueLauncher launcher(Context context) {
        return new DownloadQueueLauncher(context);
    }

}
