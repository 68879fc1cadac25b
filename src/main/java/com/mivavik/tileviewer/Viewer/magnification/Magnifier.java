package com.mivavik.tileviewer.Viewer.magnification;

import android.view.MotionEvent;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;

/**
 * The loupe shown while drawing: keeps the point under the finger, in the draw view's (scaled
 * page) coordinates, and shows or hides its widget.
 */
public class Magnifier {

    /** Edge length in pixels of the square loupe. */
    public static int MAGNIFIER_DISPLAY_SIZE = 240;
    /** How much larger than on the page the loupe shows its area. */
    static final float ZOOM = 2f;

    private final MagnifierWidget widget;
    float pointX;
    float pointY;
    TileViewerActivity activity;

    Magnifier(MagnifierWidget widget) {
        this.widget = widget;
    }

    public void setMagnificationPoint(MotionEvent event, TileViewerActivity activity) {
        setMagnificationPoint(event.getX(), event.getY(), activity);
    }

    public void setMagnificationPoint(float x, float y, TileViewerActivity activity) {
        this.pointX = x;
        this.pointY = y;
        this.activity = activity;
        widget.invalidate();
    }

    public void setMagnifierVisible(boolean visible) {
        widget.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
