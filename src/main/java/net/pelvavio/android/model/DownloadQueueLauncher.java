/*
 * Builds intents aimed at DownloadQueueService_ through the AndroidAnnotations
 * ServiceIntentBuilder, fixing the target service class.
 */
package net.pelvavio.android.model;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class DownloadQueueLauncher extends ServiceIntentBuilder {

    public DownloadQueueLauncher(Context context) {
        super(context, DownloadQueueService_.class);
    }
}
