// Stand-in for the PDF library's preferences (com.pspdfkit.preferences.PSPDFKitPreferences): keeps the
// annotation author's name in the app's shared preferences.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class PSPDFKitPreferences {

    private final SharedPreferences preferences;

    private PSPDFKitPreferences(Context context) {
        preferences = context.getSharedPreferences("pdf_library", Context.MODE_PRIVATE);
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context.getApplicationContext());
    }

    /** The name new annotations are attributed to. */
    public void setAnnotationCreator(String annotationCreator) {
        preferences.edit().putString("annotation_creator", annotationCreator).apply();
    }
}
