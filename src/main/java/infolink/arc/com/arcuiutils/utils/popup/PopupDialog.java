package infolink.arc.com.arcuiutils.utils.popup;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that holds the popup dialog fragment and performs on it all the relevant operations.
 * <p><br>Call to the PopupDialog.newInstance(PopupContainer); in order to create a popup dialog fragment according to the created popup.</p>
 */

public class PopupDialog extends DialogFragment {
    // The popup container to display on the dialog fragment (created by popup design utils).
    private PopupContainer popupContainer;
    // False by default (only via the code call to dismiss() is it set to true).
    private boolean manualDismiss;
    // The layout size each child had before its first scaling, so that later scalings start from it.
    private final Map<View, int[]> originalSizes = new HashMap<View, int[]>();

    /**
     * Creates a new instance of a DialogFragment view, which displays the popup container from the input details.
     * @param container The Popup container to show in the dialog fragment popup.
     * @return A new instance of a dialog fragment containing the input popup container view.
     */
    public static PopupDialog newInstance(PopupContainer container) {
        // Links both ways: the container gets the dialog and the dialog gets the container.
        PopupDialog fragment = new PopupDialog();
        container.setPopupDialog(fragment);
        fragment.setPopupContainer(container);
        fragment.manualDismiss = false;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container itself is the dialog's content view.
        return getPopupContainer();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the popup do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog the system made again after its activity was recreated has no container.
        if (popupContainer == null) {
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width and height of the screen to change the relative size of all the children.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (dialog != null) {
            // The dialog window covers the whole screen with a white background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        // expandAllViews writes into each child's layout params, scaling from the size each child had
        // before its first scaling.
        if (popupContainer.getChildCount() > 0) {
            // Scale the children of the popup container to the screen size.
            expandAllViews(width, height);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        if (popupContainer.getChildCount() > 0) {
            expandAllViews(width, height);
        }
    }

    /**
     * Scales the layout size of every child of the popup container by the ratio between the screen size and the popup rect size.
     * @param width The screen width in pixels.
     * @param height The screen height in pixels.
     */
    private void expandAllViews(int width, int height) {
        for (int i = 0; i < popupContainer.getChildCount(); i++) {
            View child = popupContainer.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int[] original = originalSizes.get(child);
            if (original == null) {
                original = new int[]{params.width, params.height};
                originalSizes.put(child, original);
            }
            float relWidth = popupContainer.getPopupDetails().getPopupRect().width();
            float relHeight = popupContainer.getPopupDetails().getPopupRect().height();
            // Scaled by the ratio of screen size to popup rect size. Example: child width 200,
            // popup width 440 and screen width 1080 give 490.
            params.width = (int) (original[0] / relWidth * width);
            params.height = (int) (original[1] / relHeight* height);
            child.invalidate();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a dismissal not started through dismiss(), such as the back key, notifies the
        // container.
        if (!manualDismiss) {
            getPopupContainer().notifyPopupRemove();
        }
    }

    @Override
    public void dismiss() {
        // Set before super.dismiss(), which leads to onDismiss, so the container is not notified.
        manualDismiss = true;
        super.dismiss();
    }

    public PopupContainer getPopupContainer() {
        return popupContainer;
    }

    public void setPopupContainer(PopupContainer popupContainer) {
        this.popupContainer = popupContainer;
    }
}
