// Stand-in for the chauthai swipe-reveal-layout library's SwipeRevealLayout: a layout of two
// children, the first one lying at the right edge under the second (the main view), which slides
// left by a horizontal swipe to reveal it, and back. A swipe past half the revealed view's width
// opens the layout, a shorter one closes it. Calls from ViewBinderHelper open and close it too.
package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop;
    private SwipeListener swipeListener;
    /** Told of every settled state; set by ViewBinderHelper. */
    StateListener stateListener;

    private int offset;
    private boolean opened;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private int dragStartOffset;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // Layout attributes are not read here, so a drag always goes left and the secondary view
        // always sits at the right edge. The library reads its drag edge and mode from these
        // attributes.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int range() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    /** Shows the given state at once, as kept by ViewBinderHelper, telling no listener. */
    void restore(boolean open) {
        cancelAnimation();
        opened = open;
        moveMain(open ? -range() : 0);
    }

    void close(boolean animate) {
        moveTo(false, animate);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            int width = secondary.getMeasuredWidth();
            secondary.layout(right - left - getPaddingRight() - width, secondary.getTop(),
                    right - left - getPaddingRight(), secondary.getBottom());
        }
        if (opened) {
            // An open layout that is measured again stays open at the new width.
            offset = -range();
        }
        View main = mainView();
        if (main != null && offset != 0) {
            main.offsetLeftAndRight(offset);
        }
    }

    private void moveMain(int newOffset) {
        View main = mainView();
        if (main != null && isLaidOut()) {
            main.offsetLeftAndRight(newOffset - offset);
            invalidate();
        }
        offset = newOffset;
    }

    private void setOffset(int newOffset) {
        if (newOffset == offset) {
            return;
        }
        moveMain(newOffset);
        if (swipeListener != null && range() > 0) {
            swipeListener.onSlide(this, -offset / (float) range());
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void moveTo(final boolean open, boolean animate) {
        cancelAnimation();
        int target = open ? -range() : 0;
        if (!animate || !isLaidOut()) {
            setOffset(target);
            settled(open);
            return;
        }
        final ValueAnimator slide = ValueAnimator.ofInt(offset, target);
        slide.setDuration(200);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == slide) {
                    animator = null;
                    settled(open);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void settled(boolean nowOpen) {
        if (nowOpen == opened) {
            return;
        }
        opened = nowOpen;
        if (stateListener != null) {
            stateListener.onStateChanged(this, opened);
        }
        if (swipeListener != null) {
            if (opened) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    /** Returns true once the gesture is a horizontal drag that this layout takes over. */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && range() > 0) {
                    dragging = true;
                    downX = ev.getX();
                    dragStartOffset = offset;
                    cancelAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(Math.max(-range(), Math.min(0, dragStartOffset + (int) (ev.getX() - downX))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only the distance decides here. The library also opens or closes the layout
                    // on a fling faster than its minimum velocity, however short the drag.
                    moveTo(offset < -range() / 2, true);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean opened);
    }
}
