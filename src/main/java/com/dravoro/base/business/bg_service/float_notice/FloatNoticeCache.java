/*
 * Keeps one process-wide list of float notice result beans in a lazily created instance.
 * addOrUpdate swaps in a fresh copy of the given list, clear swaps in an empty list, and
 * getAllFloatNotice hands back the current list itself rather than a copy, so a caller's edits to
 * it are seen by later readers until the next swap.
 */
package com.dravoro.base.business.bg_service.float_notice;

import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice;

import java.util.ArrayList;
import java.util.List;

public class FloatNoticeCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatNoticeCache singleton;

    /**
     * Writers replace the reference instead of changing the list, and volatile makes each new
     * reference visible to other threads at once.
     */
    private volatile List<UserFloatNotice.ResultBean> mFloatNotices = new ArrayList<>();

    private FloatNoticeCache() {
    }

    public static FloatNoticeCache getInstance() {
        if (singleton == null) {
            synchronized (FloatNoticeCache.class) {
                if (singleton == null) {
                    singleton = new FloatNoticeCache();
                }
            }
        }
        return singleton;
    }

    /**
     * Replaces the whole list with the given beans; a null argument throws before the old notices
     * are replaced.
     */
    public void addOrUpdate(List<UserFloatNotice.ResultBean> beans) {
        if (mFloatNotices != null) {
            mFloatNotices = new ArrayList<>(beans);
        }
    }

    public void clear() {
        if (mFloatNotices != null) {
            mFloatNotices = new ArrayList<>();
        }
    }

    public List<UserFloatNotice.ResultBean> getAllFloatNotice() {
        if (null != mFloatNotices) {
            return mFloatNotices;
        } else {
            return new ArrayList<>();
        }
    }
}
