/*
 * Passes every touch to a GestureDetector. Its listener turns confirmed single taps, double taps,
 * long presses and flings into the abstract callbacks that subclasses implement. A fling counts
 * along its larger axis and must beat both the distance and the speed thresholds.
 */
package com.mivavik.tileviewer.Viewer.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivavik.tileviewer.Viewer.TileView;

/**
 * Turns touches on the viewer into swipes in four directions, taps, double taps and long taps. On
 * the tile view the touches also go on to its own pan and zoom; on any other view they are
 * consumed here.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {

    /** Distance in pixels and speed in pixels per second that make a fling a swipe. */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    /**
     * Both thresholds are compared with >, so exactly 100 does not count.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // On a TileView this returns false whatever was detected, so the view's own touch handling
        // still gets the event.
        return !(v instanceof TileView) && handled;
    }

    public abstract void onSwipeRight();

    public abstract void onSwipeLeft();

    public abstract void onSwipeTop();

    public abstract void onSwipeBottom();

    public abstract TileView onViewerSingleTap();

    public abstract void onViewerDoubleTap();

    public abstract TileView onViewerLongTap();

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector see the rest of the gesture on views other
            // than the tile view.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only once the double-tap timeout passes, so a double tap never also reports a
            // single tap.
            onViewerSingleTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onViewerDoubleTap();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onViewerLongTap();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The start event can be null when the detector did not see the down; no swipe then.
            if (e1 == null || e2 == null) {
                return false;
            }
            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            // Ties go to the vertical branch. Example: dx = 150, dy = -40, vx = 800 is horizontal;
            // 150 > 100 and 800 > 100, so it gives onSwipeRight.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                if (Math.abs(deltaX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (deltaX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
            } else if (Math.abs(deltaY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (deltaY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                return true;
            }
            // A fling under either threshold fires no callback.
            return false;
        }
    }
}
