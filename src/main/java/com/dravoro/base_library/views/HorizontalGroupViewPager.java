/*
 * A RecyclerViewPager that takes horizontal drags away from its parent. On a press it records the
 * touch point and allows the parent to intercept. Once a move is more than 10 px sideways and more
 * horizontal than vertical, it forbids parent interception and claims the gesture. All other cases
 * use the superclass interception.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;

public class HorizontalGroupViewPager  extends RecyclerViewPager {
    private static final String TAG = "HorizontalGroupViewPager";
    /**
     * Press position in this view's coordinates, kept between the events of one gesture.
     */
    private float downX = 0;
    private float downY = 0;
    public HorizontalGroupViewPager(Context context) {
        super(context);

    }

    public HorizontalGroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下位置，并允许父布局拦截事件
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                float xDistance = Math.abs(downX - moveX);
                float yDistance = Math.abs(downY - moveY);
                // For example, a press at (100,100) moving to (115,105) gives x 15 > y 5 and 15 >
                // 10, so the gesture is claimed. A move to (108,100) is not claimed, because 8 is
                // not above 10.
                if (xDistance > yDistance && xDistance > 10) {
                    // 横向移动时，将手势交给自己处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        // Vertical or short moves, and all other actions, get the pager's own interception
        // decision.
        return super.onInterceptTouchEvent(ev);
    }
}
