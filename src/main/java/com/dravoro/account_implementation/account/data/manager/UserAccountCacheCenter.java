/*
 * Keeps the current user's profile in a lazily created, process-wide singleton with two layers: a
 * memory field and a persisted key-value entry. When neither layer has a profile, readers get a
 * shared empty default, and every read hands back a clone. updateUserInfo also stores the
 * profile's latest_id as the last notification id before notifying anyone. The requestUserInfo
 * overloads only forward to UserInfoFetcher. On a successful response, the fetcher calls back into
 * updateUserInfo, which closes the loop.
 */
package com.dravoro.account_implementation.account.data.manager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.interfaces.AbstractUserInfoObserver;
import com.dravoro.account_external.service.interfaces.CallBack;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;

import java.util.Observable;

/**
 * 用户账户缓存中心
 * 1. 调用updateUserInfo(UserInfoBean.UserInfo userInfo)会同时更新本地内存和SP的缓存
 * 2. 调用updateUserInfo(null)会清空缓存,包括内存和sp
 * 3. 在获取UserInfo的时候会依照内存数据 -> sp的顺序去读取
 * 4. 调用updateUserInfo会通知观察者刷新了UserInfo
 */

public class UserAccountCacheCenter {

    private static final String LOG_TAG = "UserAccountCacheCenter";
    private static final String USER_INFO_CACHE_KEY = "user_info_cache_key";
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile UserAccountCacheCenter sUserAccountCacheCenter;
    /**
     * Fallback profile used when nothing is persisted or after a null update, so mUserInfo is
     * non-null once it has been read or written.
     */
    private UserInfoBean.UserInfo mDefaultUserInfo = new UserInfoBean.UserInfo();
    /**
     * Null until the first getUserInfo or updateUserInfo call; null means the persisted copy has
     * not been loaded yet.
     */
    private UserInfoBean.UserInfo mUserInfo = null;
    /**
     * Bound to the main looper so UserInfoObservable can deliver callbacks on the main thread.
     */
    private Handler mHandler;
    //二次封装系统的Observable
    private UserInfoObservable mUserInfoObservable;
    //私有化构造方法，保证单例
    private UserAccountCacheCenter() {
        mHandler = new Handler(Looper.getMainLooper());
        mUserInfoObservable = new UserInfoObservable();
    }

    public static UserAccountCacheCenter getInstance() {
        if (sUserAccountCacheCenter == null) {
            synchronized (UserAccountCacheCenter.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sUserAccountCacheCenter == null) {
                    sUserAccountCacheCenter = new UserAccountCacheCenter();
                }
            }
        }
        return sUserAccountCacheCenter;
    }

    /**
     * 通知所有的观察者
     * 1. 通过系统的Observable通知(在主线程)
     * 2. 通过LocalBroadcast通知
     */
    private void notifyObservers() {
        mUserInfoObservable.notifyObservers();
        // The broadcast carries no extras, so receivers must call getUserInfo to read the new
        // profile.
        Intent intent = new Intent("update_user_info");
        LocalBroadcastManager.getInstance(ApplicationContainer.getApplication()).sendBroadcast(intent);
    }

    private UserInfoBean.UserInfo userInfoFromCache() {
        return CommonKvCache.getInstance(ApplicationContainer.getApplication()).getParcelable(USER_INFO_CACHE_KEY, UserInfoBean.UserInfo.class, null);
    }

    public void addObserver(@Nullable AbstractUserInfoObserver observer) {
        if (observer == null) {
            return;
        }
        mUserInfoObservable.addObserver(observer);
    }

    @NonNull
    public UserInfoBean.UserInfo getUserInfo() {
        // Lazy load: the persisted copy is read only once per process, and later calls return the
        // in-memory value.
        if (mUserInfo == null) {
            UserInfoBean.UserInfo userInfo = userInfoFromCache();
            mUserInfo = (userInfo != null) ? userInfo : mDefaultUserInfo;
        }
        //返回mUserInfo的拷贝
        return mUserInfo.clone();
    }

    public void removeObserver(@Nullable AbstractUserInfoObserver observer) {
        mUserInfoObservable.deleteObserver(observer);
    }

    /**
     * Refreshes the cached user info without a page to tie the request to (nothing happens when
     * logged out).
     */
    public void requestUserInfo() {
        UserInfoFetcher.requestUserInfo();
    }

    public void requestUserInfo(@NonNull LifecycleOwner lifecycle) {
        UserInfoFetcher.requestUserInfo(lifecycle, null, null);
    }

    public void updateUserInfo(@Nullable UserInfoBean.UserInfo userInfo) {
        // Memory is updated before the persisted write and before notifying, so observers that
        // call getUserInfo see the new value.
        mUserInfo = userInfo == null ? mDefaultUserInfo : userInfo;
        String key = USER_INFO_CACHE_KEY;
        if (userInfo == null) {
            //沒賬號的情況
            CommonKvCache.getInstance(ApplicationContainer.getApplication()).removeValueForKey(key);
        } else {
            //有賬號的情況
            CommonKvCache.getInstance(ApplicationContainer.getApplication())
                    .putParcelable(key, userInfo);
        }
        // Runs on both branches, so after a null update the default profile's latest_id is what
        // gets stored.
        CommonKvCache.getInstance(ApplicationContainer.getApplication())
                .putInt(CommonKvCache.LAST_NOTIFICATION_ID, mUserInfo.latest_id);
        notifyObservers();
    }

    /**
     * 請求用戶信息的接口
     */
    public void requestUserInfo(@NonNull LifecycleOwner lifecycle,
                                @Nullable INetworkErrorView iNetworkErrorView) {
        UserInfoFetcher.requestUserInfo(lifecycle, iNetworkErrorView, null);
    }

    public void requestUserInfo(@NonNull LifecycleOwner lifecycle,
                                @Nullable INetworkErrorView iNetworkErrorView,
                                @Nullable CallBack callBack) {
        UserInfoFetcher.requestUserInfo(lifecycle, iNetworkErrorView, callBack);
    }

    /**
     * Inner (non-static) class so it can read mUserInfo and post to mHandler of the enclosing
     * singleton.
     */
    public class UserInfoObservable extends Observable {

        private UserInfoObservable() {
        }

        @Override
        public void notifyObservers() {
            // The clone is taken now, before posting, so observers receive the profile as it was
            // when notification was requested.
            notifyObservers(mUserInfo.clone());
        }

        //切换到主线程通知观察者
        @Override
        public void notifyObservers(final Object arg) {
            // Posts even when already on the main thread, so delivery is always asynchronous to
            // the caller of updateUserInfo.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // java.util.Observable ignores notifyObservers unless the changed flag is set,
                    // and it clears the flag again after notifying.
                    setChanged();
                    try {
                        // If one observer throws, the exception is logged here instead of reaching
                        // the main looper, and observers not yet reached miss this round.
                        UserInfoObservable.super.notifyObservers(arg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(LOG_TAG, e.toString());
                    }

                }
            });
        }
    }

}
