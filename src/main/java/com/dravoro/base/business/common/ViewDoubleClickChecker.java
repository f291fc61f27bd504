/*
 * Filters out fast repeat clicks by remembering when the last accepted click happened, on the
 * elapsed-realtime clock, and rejecting any click that comes sooner than the set interval.
 */
package com.dravoro.base.business.common;

import android.os.SystemClock;

public class ViewDoubleClickChecker {

    private int mTimeDuration = 0; // 两次连续view的点击时间间隔
    private long mLastClickTime = 0L; // 上一次点击的时间（毫秒）

    /**
     * @param timeDuration 判断两次点击时间间隔,单位ms
     */
    public ViewDoubleClickChecker(int timeDuration) {
        mTimeDuration = timeDuration;
        mLastClickTime = -1;
    }

    /**
     * 判断两次点击事件，间隔是否小于给定的阈值，小于则认为是重复点击
     *
     * @return true 并非 硬件快速连点, false 是 硬件快速连点
     */
    public boolean check() {
        // -1 means no click yet, so the first call passes. With 500 ms, clicks at 1000, 1300 and
        // 1500 give true, false, true, because a rejected click does not move the stored time.
        if (mLastClickTime == -1
                || SystemClock.elapsedRealtime() - mLastClickTime >= mTimeDuration) {
            mLastClickTime = SystemClock.elapsedRealtime();
            return true;
        }

        return false;
    }
}
