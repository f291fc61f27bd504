/*
 * Makes the app bar ignore nested scrolling that starts from a new touch while a fling is still
 * running. A non-touch nested pre-scroll marks the fling, and the next intercepted touch event
 * then sets the block. The block stops both nested scroll callbacks from reaching the base
 * behavior until onStopNestedScroll clears both flags.
 */
package com.ralvonex.modules.hotel.voucher.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * fling 过程中再次触摸时，屏蔽嵌套滚动直到滚动结束
 */
public class SmoothFlingAppBarBehavior extends AppBarLayout.Behavior {

    private boolean flinging;
    private boolean blockNestedScroll;

    public SmoothFlingAppBarBehavior() {
        super();
    }

    public SmoothFlingAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Each touch event recomputes the block from the fling state, so a touch outside a fling
        // unblocks scrolling at once.
        blockNestedScroll = false;
        if (flinging)
            blockNestedScroll = true;
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH nested scrolls come from a fling rather than a finger, so this is how the
        // fling is detected.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            flinging = true;
        }
        if (!blockNestedScroll)
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockNestedScroll)
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        flinging = false;
        blockNestedScroll = false;
    }
}
