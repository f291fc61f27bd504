/*
 * RecyclerView that also acts as a nested scrolling parent, so a scrollable child inside it and
 * the list itself can share one vertical gesture. When a child starts a nested scroll, that child
 * becomes the target. While a target is set, each touch event is first dispatched with
 * interception blocked so the child gets it. The event is then dispatched again to the list if the
 * child did not handle it or left vertical scroll unconsumed. The flags are reset whenever a
 * nested scroll is accepted or stopped.
 */
package com.ralvonex.adapter.applyRefund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 该控件的设计目的是规避withModels中torecycler与外层scrollview多层嵌套的规则冲突问题
 */
public class NestedRecycler extends RecyclerView implements NestedScrollingParent {

    public View nestedScrollTarget = null;
    public boolean nestedVerticalScrolled = false;
    public boolean unconsumedScroll = false;
    public boolean touchRedirecting = false;

    public NestedRecycler(Context context) {
        super(context);
    }

    public NestedRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecycler(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts any non-zero axes, so every child that starts a nested scroll becomes the
        // target.
        return axes != 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        final boolean targeting = nestedScrollTarget != null;
        if (targeting) {
            touchRedirecting = true;
        }

        boolean handled = super.dispatchTouchEvent(e);
        if (targeting) {
            touchRedirecting = false;
            if (!handled || unconsumedScroll) {
                // This second pass runs with touchRedirecting cleared, so onInterceptTouchEvent
                // can take the event and the list scrolls itself.
                handled = super.dispatchTouchEvent(e);
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !touchRedirecting && super.onInterceptTouchEvent(e);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only the first movement of a gesture decides. Once the child has consumed some vertical
        // distance, later leftovers no longer set unconsumedScroll.
        if (target == nestedScrollTarget && !nestedVerticalScrolled) {
            if (dyConsumed != 0) {
                nestedVerticalScrolled = true;
                unconsumedScroll = false;
            } else if (dyConsumed == 0 && dyUnconsumed != 0) {
                unconsumedScroll = true;
                // Lets the child's parent intercept again, so the leftover scroll can move this
                // list.
                if (target.getParent() != null) {
                    target.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if (axes != 0) {
            nestedScrollTarget = target;
            nestedVerticalScrolled = false;
            unconsumedScroll = false;
        }
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        // Clearing the target makes dispatchTouchEvent go back to a single normal pass.
        nestedScrollTarget = null;
        nestedVerticalScrolled = false;
        unconsumedScroll = false;
    }
}
