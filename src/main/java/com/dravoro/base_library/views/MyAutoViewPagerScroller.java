/*
 * A Scroller whose scrolls always use a single configurable duration of 500 ms by default. Both
 * startScroll overloads pass mScrollDuration, so the duration requested by the caller has no
 * effect.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyAutoViewPagerScroller extends Scroller {

    private int mScrollDuration = 500;

    public MyAutoViewPagerScroller(Context context) {
        super(context);
    }

    public MyAutoViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public MyAutoViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Applies only to scrolls started after this call.
     */
    public void setScrollDuration(int scrollDuration) {
        this.mScrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
