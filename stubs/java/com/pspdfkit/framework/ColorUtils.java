// Stand-in for the PDF library's internal colour helper (com.pspdfkit.framework.ColorUtils): the inspector takes
// opaque colours and Color.TRANSPARENT, but no other colour with transparency.
package com.pspdfkit.framework;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static boolean isSupportedColorArray(int[] colors) {
        for (int color : colors) {
            if (color != Color.TRANSPARENT && Color.alpha(color) != 0xFF) return false;
        }
        return true;
    }
}
