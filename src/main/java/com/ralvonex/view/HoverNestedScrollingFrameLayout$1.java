/*
 * Drives the owning layout's vertical scroll from a ValueAnimator and skips any non-Integer value.
 * The layout's scrollTo clamps each value to between 0 and hoverOffset.
 */
package com.ralvonex.view;

import android.animation.ValueAnimator;

/**
 * Scrolls the owning layout to each animated integer value.
 */
class HoverNestedScrollingFrameLayout$1 implements ValueAnimator.AnimatorUpdateListener {
    public HoverNestedScrollingFrameLayout layout;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (animator.getAnimatedValue() instanceof Integer) {
            layout.scrollTo(0, ((Integer) animator.getAnimatedValue()).intValue());
        }
    }
}
