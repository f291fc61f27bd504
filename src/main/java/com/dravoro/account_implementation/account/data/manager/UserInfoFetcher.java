/*
 * Fetches the signed-in user's profile over HTTP and stores it through UserAccountCacheCenter.
 * Both requestUserInfo variants return at once when the user is not logged in; otherwise they send
 * the last-read notification id as push_last_id. One variant binds its observer to a
 * LifecycleOwner and routes outcomes to an optional CallBack and network error view. The other
 * observes forever and detaches itself once the response is no longer loading. Last-read ids are
 * kept per globalId in a map under one key, with an older single-int key used as a fallback and
 * migrated on the next save.
 */
package com.dravoro.account_implementation.account.data.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.service.interfaces.CallBack;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.account_implementation.common.tracker.ResidenceLogBiz;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.galileo.core.Galileo;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取当前用户信息的Fetcher
 */

public class UserInfoFetcher {

    /**
     * Error log entry for a failed profile request; confirmedResidence is always blank here, and a
     * null or empty message becomes "".
     */
    private static void feLog(String errorCode, @Nullable String errorMsg) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("entrance", "getMyProfile");
        paramMap.put("confirmedResidence", "");
        paramMap.put("code", errorCode);
        paramMap.put("message", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        ResidenceLogBiz.e(paramMap);
    }

    //读取当前用户最后读取的消息通知ID
    public static int getLastReadNotificationId(Context context) {
        // Map of globalId to last-read id; null means no id has been saved in the per-account
        // format yet.
        Map<String, Integer> map = CommonKvCache.getInstance(context).getObjectValue(CommonKvCache.LAST_READ_NOTIFY_ID, Map.class, null);
        if (map == null) {
            // Falls back to the older account-independent int, or 0 when that is absent too.
            return CommonKvCache.getInstance(context).getInt(CommonKvCache.LAST_READ_NOTIFICATION_ID, 0);
        }
        String globalId = UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId;
        // The current account's entry is converted with 0 passed as the default.
        return StringUtils.convertToInt(map.get(globalId), 0);
    }

    public static void requestUserInfo(@NonNull LifecycleOwner lifecycle,
                                       @Nullable INetworkErrorView iNetworkErrorView,
                                       @Nullable final CallBack callBack) {
        LogUtil.d("BasicInfoChannel-UserInfoFetcher","-------------------->requestUserInfo");
        // A logged-out user gets no request, no callback and no error view update.
        if (!(UserKvCache.getInstance(AppContextHolderKt.appContext).isLogin())) {
            return;
        }
        // Each error handler logs, then returns the callback's answer to AbstractObserver; without
        // a callback, each returns true.
        final AbstractObserver<UserInfoBean> observer = new AbstractObserver<UserInfoBean>(iNetworkErrorView) {

            @Override
            public boolean dealOtherError(Resource<UserInfoBean> resource) {
                feLog(resource.getErrorCode(), resource.getErrorMessage());
                if (callBack != null) {
                    return callBack.onOtherError();
                }
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<UserInfoBean> resource) {
                feLog(resource.getErrorCode(), resource.getErrorMessage());
                if (callBack != null) {
                    return callBack.onNotLoginError();
                }
                return true;
            }

            @Override
            public boolean dealFailed(Resource<UserInfoBean> resource) {
                feLog(resource.getErrorCode(), resource.getErrorMessage());
                if (callBack != null) {
                    // Unlike the other error handlers, the callback's result is not used here, and
                    // true is always returned.
                    callBack.onFailed();
                }
                return true;
            }

            @Override
            public void dealSuccess(@NonNull UserInfoBean userInfoBean) {
                // A success with a null result updates nothing and does not call onSuccess.
                if (userInfoBean.result != null) {
                    // The cache is updated first, so a callback that reads getUserInfo already
                    // sees the new profile.
                    UserAccountCacheCenter.getInstance().updateUserInfo(userInfoBean.result);

                    String confirmedResidence = userInfoBean.result.confirmed_residence;
                    // An empty residence leaves the previously saved residence_key and Galileo
                    // value untouched, though the info log below still records the empty value.
                    if (!TextUtils.isEmpty(confirmedResidence)) {
                        CommonKvCache.getInstance(ApplicationContainer.getApplication()).putString("residence_key", confirmedResidence);

                        Galileo.set("user_confirmed_residence", confirmedResidence);
                    }
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("entrance", "getMyProfile");
                    paramMap.put("confirmedResidence", confirmedResidence);
                    ResidenceLogBiz.i(paramMap);

                    if (callBack != null) {
                        callBack.onSuccess(userInfoBean.result);
                    }
                }
            }
        };

        // Sent as a decimal string; for example, a stored id of 42 becomes push_last_id=42.
        int lastReadNotificationId = getLastReadNotificationId(ApplicationContainer.getApplication());
        Api api = HttpServiceCreator.create(Api.class);
        CancelableWithResourceLiveData<UserInfoBean> userInfoLiveData = api.fetchUserAccountInfo(String.valueOf(lastReadNotificationId));
        // Bound to the lifecycle, so the observer is detached when the owner is destroyed and does
        // not outlive the page.
        userInfoLiveData.observe(lifecycle, observer);
    }

    /**
     * 存储最后读取到的消息通知ID,存取的时候按globalId区分
     */
    public static void saveLastReadNotificationId(Context context, int notificationId) {
        CommonKvCache commonKvCache = CommonKvCache.getInstance(context);
        Map<String, Integer> saveIds = (Map<String, Integer>)
                commonKvCache.getObjectValue(CommonKvCache.LAST_READ_NOTIFY_ID, HashMap.class, null);
        if (saveIds == null) {
            saveIds = new HashMap<>(1);
            // -1 marks "no legacy value". An existing legacy id is moved into the new map under
            // the current globalId.
            int oldId = CommonKvCache.getInstance(context).getInt(CommonKvCache.LAST_READ_NOTIFICATION_ID, -1);
            if (oldId != -1) {
                saveIds.put(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId, oldId);
            }
        }
        // With an empty globalId nothing is written, including any migrated legacy id. Example:
        // legacy 7, globalId "u1", save 9 stores {"u1": 9}.
        if (!TextUtils.isEmpty(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId)) {
            saveIds.put(UserKvCache.getInstance(context).getAccountPersistenceInfo().globalId, notificationId);
            commonKvCache.putObjectValue(CommonKvCache.LAST_READ_NOTIFY_ID, saveIds, Map.class);
        }
    }

    public static void requestUserInfo() {
        if (!(UserKvCache.getInstance(AppContextHolderKt.appContext).isLogin())) {
            return;
        }
        final int lastReadNotificationId = getLastReadNotificationId(ApplicationContainer.getApplication());
        Api api = HttpServiceCreator.create(Api.class);
        final CancelableWithResourceLiveData<UserInfoBean> userInfoLiveData = api.fetchUserAccountInfo(String.valueOf(lastReadNotificationId));
        // observeForever has no lifecycle to end it, so the observer must remove itself below.
        userInfoLiveData.observeForever(new Observer<Resource<UserInfoBean>>() {
            @Override
            public void onChanged(Resource<UserInfoBean> userInfoBeanResource) {
                // Removing on the first non-loading value, success or failure, means only one
                // response is handled per request.
                if (!userInfoBeanResource.isLoading()) {
                    userInfoLiveData.removeObserver(this);
                }
                // Failures are dropped silently here: there is no logging and no callback in this
                // variant.
                if (userInfoBeanResource.isSuccess()) {
                    UserInfoBean userInfoBean = userInfoBeanResource.getData();
                    if (userInfoBean.result != null) {
                        UserAccountCacheCenter.getInstance().updateUserInfo(userInfoBean.result);
                    }
                }
            }
        });


    }

    /**
     * Retrofit service interface; its implementation is built by HttpServiceCreator.create in both
     * request methods.
     */
    public interface Api {

        /**
         * The Java parameter is named orderId, but it is sent as the push_last_id query value.
         */
        @PageMainApi

        @GET("v3/userserv/user/profile_service/get_my_profile_by_token")
        CancelableWithResourceLiveData<UserInfoBean> fetchUserAccountInfo(@Query("push_last_id") String orderId);

    }


}
