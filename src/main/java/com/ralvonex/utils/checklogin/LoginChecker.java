/*
 * Gates an action behind login through a chained builder that collects a context, success and
 * failure callbacks and an expiry flag. startCheck either reports success at once or opens the
 * account service's login screen through KRouter. The static enableLogin flag is shared by every
 * builder and marks a login screen as already launched, so a check made while one is open does
 * nothing until the first finishes.
 */
package com.ralvonex.utils.checklogin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.account.OnLoginFailed;
import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.data.TokenStatus;

import java.util.Map;

/**
 * 这是一个调用登陆检查的类
 */
@Deprecated
public class LoginChecker {

    private static final String TAG = "LoginChecker";
    /**
     * Static, so it is shared across all builders and threads that use this class; it is true from
     * launching the login screen until its cancel or success callback runs.
     */
    private static boolean enableLogin;

    /**
     * @Description 链式的调用登陆检查, 会直接返回调用结果，如调用失败，直接执行登陆，如已经登陆，直接成功回调
     */
    public static class LoginCheckBuilder {

        /**
         * Required by startCheck, which fails with false when it is null, and passed to the login
         * screen and the key-value cache.
         */
        private Context mContext;
        private OnLoginSuccess mOnLoginSuccess;
        private OnLoginFailed mOnLoginFailed;
        //这里设置token失效
        private boolean mIsTokenExpire = false;
        private boolean mCheckPhoneAndEmailBind = false;

        public LoginCheckBuilder(@NonNull Context context) {
            this.mContext = context;
        }

        public LoginCheckBuilder(@NonNull Context context, boolean checkBind) {
            this.mContext = context;
            this.mCheckPhoneAndEmailBind = checkBind;
        }

        /**
         * Call this before startCheck, since the flag is computed here from the current login
         * state. Example: expire true while logged out gives false, so startCheck then opens a
         * normal login because the user is not logged in anyway.
         */
        public LoginCheckBuilder isTokenExpire(boolean expire) {
            // 用户token过期，且已经登陆状态，才会走刷新token流程
            mIsTokenExpire = expire && KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
            return this;
        }

        public LoginCheckBuilder onLoginSuccess(OnLoginSuccess success) {
            mOnLoginSuccess = success;
            return this;
        }

        public LoginCheckBuilder onLoginFailed(OnLoginFailed failed) {
            mOnLoginFailed = failed;
            return this;
        }

        /**
         * Returns true only when the user already counts as logged in; in that case the success
         * callback runs synchronously with false. Any false return means either no context or a
         * login screen was requested, and the outcome then arrives later through the callbacks.
         */
        public boolean startCheck(Map<String, Object> params) {
            if (null == mContext) {
                LogUtil.e(TAG, "context 为空，检查失败");
                return false;
            }

            // A backend-wide expiry flag wins over the local login state, so a user who looks
            // logged in is still sent to login.
            if (TokenStatus.sIsBackendTokenExpired) {
                goLogin(params);
                return false;
            } else if (mIsTokenExpire || !KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                goLogin(params);
                return false;
            }
            // False here means no account details changed, since no login took place.
            if (null != mOnLoginSuccess) {
                mOnLoginSuccess.onLoginSuccess(false);
            }
            return true;
        }

        public boolean startCheck() {
            return startCheck(null);
        }

        /**
         * Requests the login screen at most once at a time; params are passed straight to
         * jumpLoginWithCallback and may be null, as the no-argument startCheck passes.
         */
        private void goLogin(Map<String, Object> params) {
            // A login already in progress makes this call a no-op, so neither of this builder's
            // callbacks will run.
            if (isEnableLogin()) {
                return;
            }
            // Set before the jump so that checks made while the screen is opening are ignored too.
            setEnableLogin(true);

            KRouter.get()
                    //传入服务接口
                    .getService(IAccountService.class, "AccountServiceImpl")
                    .jumpLoginWithCallback(mContext, mIsTokenExpire, null, params, new LoginActionCallback() {
                        @Override
                        public void onCancel() {
                            // The flag is cleared before notifying so that a failure callback may
                            // start a new check.
                            setEnableLogin(false);
                            if (null != mOnLoginFailed) {
                                mOnLoginFailed.onLoginFailed();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            setEnableLogin(false);
                            // Clears the global expiry so later startCheck calls no longer force
                            // login.
                            TokenStatus.sIsBackendTokenExpired = false;
                            // Reads the account module's flag for email or phone changes during
                            // this login, defaulting to false, and passes it to the success
                            // callback.
                            boolean loginEmailAndPhoneChanged = CommonKvCache.getInstance(mContext).getBoolean(CommonKvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false);
                            if (null != mOnLoginSuccess) {
                                mOnLoginSuccess.onLoginSuccess(loginEmailAndPhoneChanged);
                            }
                        }
                    });
        }
    }

    public static boolean isEnableLogin() {
        return enableLogin;
    }

    public static void setEnableLogin(boolean enableLogin) {
        LoginChecker.enableLogin = enableLogin;
    }

    /**
     * 获取一个新的Builder，通过该builder，进行链式调用
     */
    public static LoginCheckBuilder with(Context context) {
        // Builds a builder without the bind check; each call gets its own builder, though the
        // login-in-progress flag stays shared.
        return new LoginCheckBuilder(context);
    }

    /**
     * 获取一个新的Builder，通过该builder，进行链式调用
     * checkBind 是否需要验证判断已经绑定手机与邮箱
     */
    public static LoginCheckBuilder with(Context context, boolean checkBind) {
        return new LoginCheckBuilder(context, checkBind);
    }

    /**
     * 获取Tag
     */
    public static String getTag() {
        return TAG;
    }
}
