package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalHtmlScrollView extends ScrollView {
    public VerticalHtmlScrollView(Context context) {
        this(context, null);
    }

    public VerticalHtmlScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalHtmlScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float touchStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the parent from taking vertical drags made inside this scroll view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记住down刚点击的位置
                touchStartY = ev.getY();
                //按下时请求parent不拦截后续事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                //取消操作的时候把拦截事件的父View的标记位取消
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                float touchEndY = ev.getY();
                // A move of under 20 px counts as a tap and returns interception to the parent; a
                // longer drag passes ACTION_UP to the super class without changing the flag.
                if (Math.abs(touchStartY - touchEndY) < 20) {
                    //起始点与终点距离<20时恢复parent的拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Returning here also leaves the parent's no-intercept flag set until
                    // the next gesture.
                    return super.dispatchTouchEvent(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
