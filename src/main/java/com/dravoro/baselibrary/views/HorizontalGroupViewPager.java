/*
 * Pager that claims horizontal drags from its parent. On each touch-down it lets the parent
 * intercept again. Once a move is mostly horizontal and longer than 10 pixels, it asks the parent
 * to stop intercepting and intercepts itself.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;

public class HorizontalGroupViewPager extends RecyclerViewPager {

    private static final String TAG = HorizontalGroupViewPager.class.getSimpleName();

    private float downX;
    private float downY;

    public HorizontalGroupViewPager(Context context) {
        super(context);
    }

    public HorizontalGroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept = true;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                getParent().requestDisallowInterceptTouchEvent(false);
                intercept = super.onInterceptTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();
                float diffX = Math.abs(downX - moveX);
                float diffY = Math.abs(downY - moveY);
                // Example: a touch-down at (100, 100) and a move to (115, 104) give diffX 15 and
                // diffY 4, so the parent is blocked and true is returned. A move to (105, 120) is
                // left to the superclass, so the parent may still scroll vertically.
                if (diffX > diffY && diffX > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    intercept = super.onInterceptTouchEvent(motionEvent);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(motionEvent);
                break;
        }
        return intercept;
    }
}
