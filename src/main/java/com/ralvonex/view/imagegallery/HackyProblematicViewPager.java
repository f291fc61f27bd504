package com.ralvonex.view.imagegallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dravoro.base_platform.log.LogUtil;

/**
 * Gallery pager whose pages hold pinch-zoom views: a multi-touch gesture can make ViewPager's
 * touch handling throw IllegalArgumentException (pointer index out of range); the event is then
 * dropped instead of crashing the page.
 */
public class HackyProblematicViewPager extends ViewPager {

    private static final String TAG = "HackyProblematicViewPager";

    public HackyProblematicViewPager(Context context) {
        super(context);
    }

    public HackyProblematicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "onInterceptTouchEvent: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "onTouchEvent: " + e.getMessage());
            return false;
        }
    }
}
