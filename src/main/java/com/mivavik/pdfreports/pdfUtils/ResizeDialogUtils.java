/*
 * Lazily created singleton that reports an activity's screen size in pixels, read from the default
 * display's metrics.
 */
package com.mivavik.pdfreports.pdfUtils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ResizeDialogUtils {

    private static ResizeDialogUtils resizeDialogUtils;

    private ResizeDialogUtils() { }

    public static ResizeDialogUtils getInstance() {
        if(resizeDialogUtils == null) {
            resizeDialogUtils = new ResizeDialogUtils();
        }
        return resizeDialogUtils;
    }

    /**
     * Returns {width, height}; a null activity yields {0, 0} rather than failing.
     */
    public int[] getScreenWidthHeight(Activity context) {
        int[] screenWidthHeight = new int[]{0,0};
        if(context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager()
                            .getDefaultDisplay()
                            .getMetrics(displayMetrics);

            screenWidthHeight[0] = displayMetrics.widthPixels;
            screenWidthHeight[1] = displayMetrics.heightPixels;
        }
        return screenWidthHeight;
    }
}
