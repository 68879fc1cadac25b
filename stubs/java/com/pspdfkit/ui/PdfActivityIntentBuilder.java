// Stand-in for the PDF library's intent builder (com.pspdfkit.ui.PdfActivityIntentBuilder): an Intent that
// starts a PdfActivity (or the given subclass) on the document Uri, carrying the configuration.
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/**
 * Gathers a document Uri, an optional configuration and an activity class; build makes an Intent
 * with the Uri as data and the configuration under EXTRA_CONFIGURATION, for PdfActivity to read.
 */
public final class PdfActivityIntentBuilder {

    static final String EXTRA_CONFIGURATION = "com.pspdfkit.ui.PdfActivity.configuration";

    private final Context context;
    private final Uri uri;
    private PdfActivityConfiguration configuration;
    private Class<? extends PdfActivity> activityClass = PdfActivity.class;

    private PdfActivityIntentBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static PdfActivityIntentBuilder fromUri(Context context, Uri uri) {
        return new PdfActivityIntentBuilder(context, uri);
    }

    public PdfActivityIntentBuilder configuration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public PdfActivityIntentBuilder activityClass(Class<? extends PdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, activityClass);
        intent.setData(uri);
        if (configuration != null) intent.putExtra(EXTRA_CONFIGURATION, configuration);
        return intent;
    }
}
