/*
 * Passes each touch event to a GestureDetector and turns clearly horizontal flings into
 * onSwipeLeft or onSwipeRight calls, which subclasses must implement.
 */
package com.mivavik.photodraw

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val gestureDetector : GestureDetector

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector's result is returned as this listener's handled flag.
        return gestureDetector.onTouchEvent(event)
    }

    abstract fun onSwipeRight()
    abstract fun onSwipeLeft()

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Returning false leaves the down event unhandled by this listener.
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A null start event throws here.
            val distanceX = e2.getX() - e1!!.getX()
            val distanceY = e2.getY() - e1!!.getY()
            // Example: dx 150, dy 40, vx 300 passes every test (150 > 40, 150 > 100, 300 > 100),
            // and dx > 0 calls onSwipeRight.
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (distanceX > 0) onSwipeRight()
                else onSwipeLeft()
            }

            // The fling is never reported as consumed, even after a swipe callback.
            return false
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
