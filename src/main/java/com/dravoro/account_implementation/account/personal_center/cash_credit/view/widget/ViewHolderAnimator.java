/*
 * Builds a height animator for a row whose content has just changed size. The start is the last
 * measured height. The view is then measured again at once to find the end, and each frame writes
 * the animated height into the layout params.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animation for an expanding row: animates from the view's current height to the height
 * it measures to with its children as they are when the animator is created, then hands the
 * height back to WRAP_CONTENT.
 */
final class ViewHolderAnimator {

    private ViewHolderAnimator() {
    }

    static Animator ofItemViewHeight(final View view) {
        View parent = (View) view.getParent();
        // The parent's measured width bounds the new measurement, so a view without a parent
        // cannot be measured for it.
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the height of a view that has no parent");
        }
        int start = view.getMeasuredHeight();
        // A width of at most the parent's and an unspecified height let the content take its
        // natural height. A row measured at 120 whose new content needs 300 animates from 120 to
        // 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = view.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Transient state tells a RecyclerView not to recycle this view while it is still
                // animating.
                view.setHasTransientState(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setHasTransientState(false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Going back to WRAP_CONTENT lets later content changes resize the row without
                // another animation.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
