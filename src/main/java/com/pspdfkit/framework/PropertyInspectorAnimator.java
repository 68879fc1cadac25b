package com.pspdfkit.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

/**
 * Class responsible for animating the opening of a property inspector and for
 * animating transitions between heights of distinct property inspector views.
 */
final class PropertyInspectorAnimator {

    /** View to animate. */
    final InspectorStateView view;

    /** If we are changing the size of the inspector, this is the animator
     * driving the change. */
    @Nullable private ValueAnimator animator;

    public PropertyInspectorAnimator(InspectorStateView view) {
        this.view = view;
    }

    /**
     * Cancels all ongoing animations.
     */
    public final void cancelAnimations() {
        // The view's own property animation is cancelled too, not just the height animator.
        view.animate().cancel();
        if (animator != null) animator.cancel();
    }

    /**
     * Animates the property inspector to a specific state.
     */
    public final void animateToState(int... newState) {
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

        // Cancel before reassigning the field. Cancelling fires the old animator's end listener,
        // which sets the field to null. If this ran after the assignment, it would clear the new
        // animator instead.
        cancelAnimations();
        view.setState(3);

        // Now we'll animate the change of height to the new height.
        animator = ValueAnimator.ofInt(newState);
        animator.setInterpolator(overshootInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the height alone has no effect until layout runs again, hence
                // requestLayout.
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dropping the reference lets cancelAnimations skip an animator that has already
                // finished.
                animator = null;
            }
        });
        animator.setDuration(200L);
        animator.start();
    }

}
