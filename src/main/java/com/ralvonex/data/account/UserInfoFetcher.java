/*
 * Loads the user's info from the account endpoint and feeds it into UserAccountCacheCenter,
 * reporting the outcome to an optional CallBack. The request sends the last read notification id
 * as push_last_id. A success with a non-null result replaces the cached info, which also notifies
 * the cache's observers. Each failure or error kind is passed to the matching callback method.
 */
package com.ralvonex.data.account;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.account.UserInfoBean;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.userinfo.NotificationActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class UserInfoFetcher {

    /**
     * The boolean from onNotLoginError and onOtherError becomes the response handler's own return
     * value.
     */
    public interface CallBack {
        void onSuccess();

        boolean onNotLoginError();

        boolean onOtherError();

        void onFailed();
    }

    public static void requestUserInfo(final CallBack callBack) {
        // When not logged in the method returns at once and calls no callback method at all.
        if (!UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            return;
        }

        int lastNotificationId = NotificationActivity.getLastReadNotificationId((ApplicationContainer.getApplication()));

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("push_last_id", String.valueOf(lastNotificationId));
        DravoroHttpUtils.get(HMApi.ACCOUNT_GET_USER_INFO, params, new DravoroResponse<UserInfoBean>(UserInfoBean.class, null) {
            @Override
            protected void onSuccess(UserInfoBean obj) {
                // A null result skips the cache update but is still reported as onSuccess.
                if (obj.result != null) {
                    UserAccountCacheCenter.getInstance().updateUserInfo(obj.result);
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                if (callBack != null) {
                    callBack.onFailed();
                }
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error errorMsg) {
                if (callBack != null) {
                    return callBack.onNotLoginError();
                }
                // Without a callback both error hooks return true.
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error errorMsg) {
                if (callBack != null) {
                    return callBack.onOtherError();
                }
                return true;
            }
        });

    }
}
