/*
 * Process-wide, in-memory holder for the user's float notices. The singleton is created lazily
 * with double-checked locking. addOrUpdate replaces the whole list, and clear empties it.
 */
package com.ralvonex.data;

import com.ralvonex.bean.UserFloatNotice;

import java.util.ArrayList;
import java.util.List;

public class FloatNoticeCache {
    private static volatile FloatNoticeCache singleton;
    /**
     * Never reassigned, so the null checks below always pass. getAllFloatNotice returns this same
     * list, and callers that change it change the cache.
     */
    private List<UserFloatNotice.ResultBean> mFloatNotices = new ArrayList<>();

    //构造器私有
    private FloatNoticeCache() {

    }

    //提供了一个供外部访问本class的静态方法，可以直接访问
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

    public void addOrUpdate(List<UserFloatNotice.ResultBean> term) {
        if (mFloatNotices != null) {
            // The old entries are cleared before adding, so a null argument empties the cache and
            // then throws at addAll.
            mFloatNotices.clear();
            mFloatNotices.addAll(term);
        }
    }

    public List<UserFloatNotice.ResultBean> getAllFloatNotice() {
        return mFloatNotices != null ? mFloatNotices : new ArrayList<>();
    }

    public void clear() {
        if (mFloatNotices != null) {
            mFloatNotices.clear();
        }
    }
}
