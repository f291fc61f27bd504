/*
 * Changes how the AppBarLayout handles nested scrolling so that a new touch made during a fling
 * stops that fling from moving the app bar. onNestedPreScroll sets isFlinging when a type 1 event
 * arrives, which is ViewCompat.TYPE_NON_TOUCH. The next intercepted touch event then sets
 * shouldBlockNestedScroll. While that flag is set, the pre-scroll and scroll callbacks skip the
 * superclass, so the app bar ignores the remaining scroll deltas. onStopNestedScroll clears both
 * flags, so the next gesture is handled normally.
 */
package com.ralvonex.modules.hotel_voucher.view.behavior;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmoothFlingAppBarBehavior extends AppBarLayout.Behavior {
    private boolean shouldBlockNestedScroll;
    private boolean isFlinging;

    private static final String TAG = "SmoothFlingAppBarBehavior";
    /**
     * Matches ViewCompat.TYPE_NON_TOUCH, the nested-scroll type used for fling and other non-touch
     * scrolling.
     */
    private static final int TYPE_FLING = 1;

    public SmoothFlingAppBarBehavior() {

    }

    public SmoothFlingAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // The flag is recomputed on every intercepted touch event, so blocking is switched on only
        // while a fling has been flagged and not yet stopped.
        shouldBlockNestedScroll = false;
        if (isFlinging) {
            shouldBlockNestedScroll = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == TYPE_FLING) {
            isFlinging = true;
        }
        // When blocked, consumed is left untouched, so the scrolling child keeps the whole delta
        // and the app bar does not move.
        if (!shouldBlockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are reset after every stop, touch or non-touch, so a block never outlives the
        // nested scroll that caused it.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }

}
