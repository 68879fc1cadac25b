/*
 * Sizes dialog windows and places a popup to suit the screen's orientation, and whether the
 * R.bool.isTab resource marks the device as a tablet. Callers pass the screen width and height,
 * often taken from getScreenWidthHeight. Each resize method sets the dialog window to fractions of
 * those values, or, in several methods, to the full parent size on non-tablets. Popup placement
 * reads the platform's navigation bar resources and shifts the popup out of the bar's way.
 * getInstance hands out one shared instance, and the class keeps no other state.
 */
package com.mivavik.tileviewer.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;

public class ResizeDialogUtils {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ResizeDialogUtils resizeDialogUtils;

    private ResizeDialogUtils() {
        super();
    }

    public static ResizeDialogUtils getInstance() {
        if (resizeDialogUtils == null) {
            resizeDialogUtils = new ResizeDialogUtils();
        }
        return resizeDialogUtils;
    }

    /**
     * Does nothing unless a navigation bar is shown and the context is a TileViewerActivity; the
     * first argument must be a PopupWindow or the cast throws ClassCastException. When height
     * exceeds width, the popup moves down by the bar height, and -1 keeps its size. Otherwise,
     * including a square display, it moves left by half the bar height and is widened to the
     * display width. For example, a 48 px bar in landscape gives an x offset of -24.
     */
    public void setPopUpButtonPosition(Object popUpWindows, Context context) {
        if (hasNavigationBar(context) && context instanceof TileViewerActivity) {
            if (getDisplayHeight(context) > getDisplayWidth(context)) {
                    ((PopupWindow)popUpWindows).update(0, getNavigationBarSize(context), -1, -1);
            } else {
                ((PopupWindow)popUpWindows).update(-(getNavigationBarSize(context)/2), 0, getDisplayWidth(context), -1);
            }
        }
    }

    /**
     * The dialog must be non-null, since its context is read before any null check. On tablets a
     * showing dialog is sized from the orientation: landscape gives 70% by 90%, so 2000x1200
     * becomes 1400x1080, and portrait gives 90% by 60%. An undefined orientation or a hidden
     * dialog is left as it is. On phones the window fills its parent even when not showing.
     */
    public void resizeDialogOnConfigurationChanged(Configuration newConfig, Dialog dialog, int screenWidth, int screenHeight) {
        final boolean isTab = dialog.getContext().getResources().getBoolean(R.bool.isTab);
        if (isTab) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // code for landscape mode
                if (dialog != null && dialog.isShowing()) {
                    dialog.getWindow().setLayout((int) (screenWidth * 0.7f), (int) (screenHeight * 0.9f));
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // code for portrait mode
                if (dialog != null && dialog.isShowing()) {
                    dialog.getWindow().setLayout((int) (screenWidth * 0.9F), (int) (screenHeight * 0.6F));
                }
            }
        } else {
            if (dialog != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Picks the tablet case by comparing width with height rather than reading a Configuration:
     * taller than wide gives 90% by 60%, so 1200x2000 becomes 1080x1200, and wider gives 70% by
     * 90%. Equal values leave the size unchanged, and the int cast truncates fractions.
     */
    public void resizeDialog(Dialog dialog, int width, int height) {
        if (dialog != null) {
            final boolean isTab = dialog.getContext().getResources().getBoolean(R.bool.isTab);
            if (isTab) {
                if (width < height) {
                    dialog.getWindow().setLayout((int) (width * 0.9F), (int) (height * 0.6F));
                } else if (width > height) {
                    dialog.getWindow().setLayout((int) (width * 0.7F), (int) (height * 0.9F));
                }
            } else {
                dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * On tablets only the width is a fraction, 60% when taller than wide and 50% when wider, so a
     * width of 2000 gives 1000; the height wraps the content. Phones fill the parent.
     */
    public void resizeAddCollectionDialog(Dialog dialog, int width, int height) {
        if (dialog != null) {
            final boolean isTab = dialog.getContext().getResources().getBoolean(R.bool.isTab);
            if (isTab) {
                if (width < height) {
                    dialog.getWindow().setLayout((int) (width * 0.6F), WindowManager.LayoutParams.WRAP_CONTENT);
                } else if (width > height) {
                    dialog.getWindow().setLayout((int) (width * 0.5F), WindowManager.LayoutParams.WRAP_CONTENT);
                }
            } else {
                dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Ignores the tablet flag: taller than wide gives 60% by 60%, wider gives 70% by 80%, and
     * equal sides leave the size unchanged.
     */
    public void resizeExportDialog(Dialog dialog, int width, int height) {
        if (dialog != null) {
            if (width < height) {
                dialog.getWindow().setLayout((int) (width * 0.6F), (int) (height * 0.6F));
            } else if (width > height) {
                dialog.getWindow().setLayout((int) (width * 0.7F), (int) (height * 0.8F));
            }
        }
    }

    /**
     * Reads the default display's metrics through the activity's window manager and returns them
     * in pixels, with width at index 0 and height at index 1.
     */
    public int[] getScreenWidthHeight(Activity activity) {
        int screenWidth, screenHeight;
        int widthAndHeight[] = new int[2];
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        widthAndHeight[0] = screenWidth;
        widthAndHeight[1] = screenHeight;
        return widthAndHeight;
    }

    /**
     * Checks neither the tablet flag nor whether the dialog is showing: landscape gives 60% by
     * 80%, portrait gives 80% by 60%.
     */
    public void resizeAudioDialog(Configuration newConfig, Dialog dialog, int screenWidth, int screenHeight) {
        if (dialog != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // code for landscape mode
                dialog.getWindow().setLayout((int) (screenWidth * 0.6F), (int) (screenHeight * 0.8F));
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // code for portrait mode
                dialog.getWindow().setLayout((int) (screenWidth * 0.8F), (int) (screenHeight * 0.6F));
            }
        }
    }

    /**
     * Sizes the window to the full pixel size of the default display.
     */
    public void resizeRotationDialog(Dialog dialog, Activity activity) {
        int screenWidthAndHeight[] = getScreenWidthHeight(activity);
        dialog.getWindow().setLayout(screenWidthAndHeight[0], screenWidthAndHeight[1]);
    }

    /**
     * Applies the same fractions and phone rule as resizeDialogOnConfigurationChanged, and
     * likewise reads the dialog's context before testing it for null.
     */
    public void resizeManageStampDialog(Configuration newConfig, Dialog dialog, int screenWidth, int screenHeight) {
        final boolean isTab = dialog.getContext().getResources().getBoolean(R.bool.isTab);
        if (isTab) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // code for landscape mode
                if (dialog != null && dialog.isShowing()) {
                    dialog.getWindow().setLayout((int) (screenWidth * 0.7f), (int) (screenHeight * 0.9f));
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // code for portrait mode
                if (dialog != null && dialog.isShowing()) {
                    dialog.getWindow().setLayout((int) (screenWidth * 0.9F), (int) (screenHeight * 0.6F));
                }
            }
        } else {
            if (dialog != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Check the device to determine if it has a navigation bar.
     *
     * @return True if the device has navigation bar, false otherwise.
     */
    private boolean hasNavigationBar(Context context) {
        final Resources res = context.getResources();
        // getIdentifier returns 0 when the platform defines no such resource, so a missing
        // resource counts as no navigation bar.
        final int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return resourceId > 0 && res.getBoolean(resourceId);
    }

    /**
     * Get the physical height of navigation bar in pixels.
     *
     * @return The physical height of the navigation bar, or 0 if unavailable.
     */
    private int getNavigationBarSize(Context context) {
        final Resources res = context.getResources();
        // getDimensionPixelSize converts the platform dimension to whole pixels for the current
        // density.
        final int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Taken from the context's resources rather than the window manager; setPopUpButtonPosition
     * compares it with getDisplayHeight to tell portrait from landscape.
     */
    public int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

}
