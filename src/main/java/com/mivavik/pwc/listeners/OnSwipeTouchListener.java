package com.mivavik.pwc.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches into left or right swipes and single taps; vertical flings are ignored.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private final GestureListener gestureListener = new GestureListener();

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onDown always returns true, so the view consumes every touch it gets.
        return gestureDetector.onTouchEvent(event);
    }

    public abstract void onSwipeRight();

    public abstract void onSwipeLeft();

    public abstract void onSingleTap();

    /**
     * The detector holds this same instance, so changing its thresholds takes effect on the next
     * fling.
     */
    public GestureListener getGestureListener() {
        return gestureListener;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both thresholds are in pixels: distance in pixels and speed in pixels per second.
         */
        private int SWIPE_DISTANCE_THRESHOLD = 100;
        private int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Return `true` or we'll never get the subsequent events.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // When we have a single tap (finger down & finger up),
            // we call `onSingleTap`.
            onSingleTap();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float deltaX;
            float deltaY;
            boolean result = false;

            // If any of the two events is null, that means that we haven't
            // got a real `onFling`. E.g. a long press + fling.
            if (e1 != null && e2 != null) {
                // Calculate the difference on the `x` and `y` axis; the
                // absolute values tell whether the swipe is horizontal or
                // vertical, the sign gives the direction.
                deltaX = e2.getX() - e1.getX();
                deltaY = e2.getY() - e1.getY();

                // If the swipe is horizontal and is over the min distance,
                // and is at a normal speed, then trigger the `swipe` event.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        result = true;

                        // We should let our subclasses know that a valid
                        // `swipe` event has been generated and is ready to be
                        // used and implemented in client code.
                        if (deltaX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }
            }
            // false lets an unrecognised fling pass on.
            return result;
        }

        public void setSWIPE_DISTANCE_THRESHOLD(int SWIPE_DISTANCE_THRESHOLD) {
            this.SWIPE_DISTANCE_THRESHOLD = SWIPE_DISTANCE_THRESHOLD;
        }

        public void setSWIPE_VELOCITY_THRESHOLD(int SWIPE_VELOCITY_THRESHOLD) {
            this.SWIPE_VELOCITY_THRESHOLD = SWIPE_VELOCITY_THRESHOLD;
        }
    }
}
