// Stand-in for the PDF library's internal theme helper (com.pspdfkit.framework.ThemeUtils): the style a theme
// attribute points to, or the default style.
package com.pspdfkit.framework;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getStyleResource(Context context, @AttrRes int styleAttr, @StyleRes int defaultStyle) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(styleAttr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultStyle;
    }
}
