package com.mivavik.skysitewidgets.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Overlay laid over a list row: while it is visible it takes every touch, so the row under it
 * can't be tapped.
 */
public class TouchDisableView extends FrameLayout {

    public TouchDisableView(Context context) {
        super(context);
    }

    public TouchDisableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
