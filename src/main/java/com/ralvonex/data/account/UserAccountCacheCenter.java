/*
 * Keeps the signed-in user's info in one process-wide instance, gives readers clones of it, and
 * tells registered observers about each change on the main thread. updateUserInfo swaps in the new
 * object, writes two of its counters to the common key-value cache, notifies observers and
 * refreshes the analytics super properties. clearUserInfo goes back to the default instance and
 * notifies as well. Fetching is handed to UserInfoFetcher, which calls updateUserInfo when a
 * request succeeds.
 */
package com.ralvonex.data.account;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.ralvonex.utils.MixpanelUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * 用户信息缓存中心
 */
public class UserAccountCacheCenter {
    private static final String LOG_TAG = UserAccountCacheCenter.class.getSimpleName();

    /**
     * clearUserInfo restores this same default object, and mUserInfo starts as it, so until the
     * first update readers get clones of an empty UserInfo.
     */
    private UserInfoBean.UserInfo mDefaultUserInfo = new UserInfoBean.UserInfo();
    private UserInfoBean.UserInfo mUserInfo = mDefaultUserInfo;

    private Handler mHandler;
    private UserInfoObservable mUserInfoObservable;

    private UserAccountCacheCenter() {
        mHandler = new Handler(Looper.getMainLooper());
        mUserInfoObservable = new UserInfoObservable();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish only a fully built instance
     * to other threads.
     */
    private volatile static UserAccountCacheCenter sUserAccountCacheCenter;

    public static UserAccountCacheCenter getInstance() {
        if (sUserAccountCacheCenter == null) {
            synchronized (UserAccountCacheCenter.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sUserAccountCacheCenter == null) {
                    sUserAccountCacheCenter = new UserAccountCacheCenter();
                }
            }
        }
        return sUserAccountCacheCenter;
    }


    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        mUserInfo = mDefaultUserInfo;
        notifyObservers();
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserInfoBean.UserInfo userInfo) {
        // Null is rejected before any state is touched, so the cache and key-value store stay
        // unchanged.
        if (userInfo == null)
            throw new RuntimeException("userInfo不能为null");
        mUserInfo = userInfo;
        CommonKvCache.getInstance(ApplicationContainer.getApplication()).putInt("last_notification_id", userInfo.latest_id);
        CommonKvCache.getInstance(ApplicationContainer.getApplication()).putInt("notify_push_unread_num_new", userInfo.push_unread_num);
        // The notification is queued on the main looper, so observers run after this call returns,
        // even when it is called on the main thread.
        notifyObservers();
        //  MixPanel 更新
        MixpanelUtil.updateSuperProperties();
    }

    /**
     * 获取用户信息的副本.
     *
     * @return 此信息必是一个有效的信息
     */
    @NonNull
    public UserInfoBean.UserInfo getUserInfo() {
        UserInfoBean.UserInfo curUserInfo;
        // A clone is returned so callers cannot change the cached object; a null field or a null
        // clone falls back to a fresh UserInfo, which backs the @NonNull promise.
        if (mUserInfo == null)
            curUserInfo = new UserInfoBean.UserInfo();
        else {
            curUserInfo = mUserInfo.clone();
            if (curUserInfo == null)
                curUserInfo = new UserInfoBean.UserInfo();
        }
        return curUserInfo;
    }

    public void requestUserInfo() {
        // With a null callback the fetcher still updates the cache but reports nothing.
        UserInfoFetcher.requestUserInfo(null);
    }

    public void requestUserInfo(UserInfoFetcher.CallBack callBack) {
        UserInfoFetcher.requestUserInfo(callBack);
    }


    public void addObserver(AbstractUserInfoObserver userInfoObserver) {
        mUserInfoObservable.addObserver(userInfoObserver);
    }

    public void removeObserver(AbstractUserInfoObserver userInfoObserver) {
        mUserInfoObservable.deleteObserver(userInfoObserver);
    }

    public void notifyObservers() {
        mUserInfoObservable.notifyObservers();
    }


    /**
     * Casts the Observable's data to UserInfo; here that data is always the clone passed in by
     * UserInfoObservable.notifyObservers().
     */
    public abstract static class AbstractUserInfoObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            @NonNull
            UserInfoBean.UserInfo userInfo = (UserInfoBean.UserInfo) data;
            update(userInfo);
        }

        public abstract void update(@NonNull UserInfoBean.UserInfo userInfo);
    }

    private class UserInfoObservable extends Observable {

        @Override
        public void notifyObservers(final Object arg) {
            // Posting to the main-looper Handler makes observers run on the main thread whatever
            // thread asked for the notification.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // java.util.Observable only notifies when its changed flag is set and clears
                    // it afterwards, so the flag is set inside each posted run to make every post
                    // deliver.
                    setChanged();
                    // 观察者抛出的异常只记录日志, 不向外抛出
                    try {
                        UserInfoObservable.super.notifyObservers(arg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(LOG_TAG, e.toString());
                    }
                }
            });
        }

        @Override
        public void notifyObservers() {
            // The clone is taken now, not when the post runs, so observers get the state as it was
            // when the notification was requested.
            notifyObservers(mUserInfo.clone());
        }
    }


}
