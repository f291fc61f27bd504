/*
 * A NestedScrollView that records where each gesture went down and, once a move is past the system
 * touch slop and more horizontal than vertical, declines to intercept so the child keeps the drag;
 * every other event goes through the normal NestedScrollView interception.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 只拦截竖向滑动的 NestedScrollView：横向为主的滑动留给子 View（如横向列表、ViewPager）。
 */
public class VerticalNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public VerticalNestedScrollView(Context context) {
        this(context, null);
    }

    public VerticalNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: slop 8 px, dx 30, dy 10: not intercepted and the child keeps the drag;
                // dx 5, or dy 40, falls through to the scroll view's own check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
