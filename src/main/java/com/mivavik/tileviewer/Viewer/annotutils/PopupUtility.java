/*
 * Places a PopupWindow beside a reference view and shows only the arrow matching the chosen
 * region. showPopupAtLocation gets screen coordinates through getLocationOfView. On one axis the
 * region decides which edge of referenceX the popup meets. On the other axis the popup is centred
 * on referenceView.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class PopupUtility {

    public static void showPopupAtLocation(View referenceView, Enums.Region location, View popupParent,
                                           PopupWindow popupWindow, ImageView rightArrow, ImageView leftArrow,
                                           ImageView topArrow, ImageView bottomArrow, int popupHeight,
                                           int popupWidth, View referenceX) {

        int[] referenceLocation = getLocationOfView(referenceView);
        int[] popupAnchorLocation = getLocationOfView(referenceX);

        // A null location throws NullPointerException here, and any region other than these four
        // shows nothing and leaves the arrows unchanged.
        switch (location) {
            case RIGHT:
                // The popup's right edge meets referenceX's left edge, and it is centred
                // vertically on referenceView; e.g. anchor x 500 and width 200 give x 300, while
                // ref y 400, height 60 and popupHeight 100 give y 380.
                popupWindow.showAtLocation(popupParent, Gravity.NO_GRAVITY,
                        popupAnchorLocation[0] - popupWidth,
                        referenceLocation[1] - popupHeight / 2 + referenceView.getHeight() / 2);
                // All four arrows are set each time so none stays visible from an earlier call.
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.GONE);
                topArrow.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.GONE);
                break;
            case LEFT:
                // The popup starts at referenceX's right edge.
                popupWindow.showAtLocation(popupParent, Gravity.NO_GRAVITY,
                        popupAnchorLocation[0] + referenceX.getWidth(),
                        referenceLocation[1] - popupHeight / 2 + referenceView.getHeight() / 2);
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.VISIBLE);
                topArrow.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.GONE);
                break;
            case TOP:
                popupWindow.showAtLocation(popupParent, Gravity.NO_GRAVITY,
                        referenceLocation[0] + referenceView.getWidth() / 2 - popupWidth / 2,
                        popupAnchorLocation[1] + referenceX.getHeight());
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
                topArrow.setVisibility(View.VISIBLE);
                bottomArrow.setVisibility(View.GONE);
                break;
            case BOTTOM:
                popupWindow.showAtLocation(popupParent, Gravity.NO_GRAVITY,
                        referenceLocation[0] + referenceView.getWidth() / 2 - popupWidth / 2,
                        popupAnchorLocation[1] - popupHeight);
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
                topArrow.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns a new [x, y] array filled by getLocationOnScreen.
     */
    public static int[] getLocationOfView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
