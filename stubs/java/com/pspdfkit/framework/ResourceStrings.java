// Stand-in for the PDF library's internal string lookup (com.pspdfkit.framework.ResourceStrings): the string
// resource from the context.
package com.pspdfkit.framework;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public final class ResourceStrings {

    private ResourceStrings() {
    }

    /** The string resId names; view is the view it is shown in, if any. */
    public static String getString(Context context, @StringRes int resId, @Nullable View view) {
        return context.getString(resId);
    }
}
