/*
 * Implements IAccountService for the router as a thin facade over the account module. Login state,
 * tokens, ids and the last-used email are read and written through the UserKvCache singleton,
 * obtained with the application context. Login screens open through LoginHelper, and login and
 * logout go to AccountBiz and LogOutBiz. Status observers are registered with
 * LoginActionStatusManager. The class keeps no state of its own, so every property access goes
 * back to the cache.
 */
package com.dravoro.account_implementation.service

import android.app.Activity
import android.content.Context
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.account_external.service.LogoutCallback
import com.dravoro.account_implementation.account.account_delete.common.LogOutBiz
import com.dravoro.account_implementation.common.LoginHelper
import com.dravoro.account_implementation.common.biz.AccountBiz
import com.dravoro.account_implementation.common.cache.LoginActionStatusManager
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.base_platform.appContext
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IAccountService::class], key = ["AccountServiceImpl"])
class AccountServiceImpl : IAccountService {
    override fun isLoggedIn(): Boolean {
        return UserKvCache.getInstance(appContext).isLogin
    }

    override fun reloadLoginStateFromDisk(): Boolean {
        return UserKvCache.getInstance(appContext).reloadFromDisk()
    }

    /**
     * Reads the stored history flag; if the key was never written, the default false is returned.
     */
    override fun isLoggedInHistory(): Boolean {
        return UserKvCache.getInstance(appContext)
            .getBoolean(UserKvCache.IS_LOGGED_IN_HISTORY, false)
    }

    /**
     * isTokenExpired reaches LoginHelper as the text "true" or "false"; the invite code may be
     * null.
     */
    override fun jumpLogin(
        context: Context,
        checkPhoneAndEmailBind: Boolean,
        isTokenExpired: Boolean,
        forceNotChangeCurrency: Boolean,
        inviteCode: String?
    ) {
        LoginHelper.openLogin(context, isTokenExpired.toString(), inviteCode)
    }

    /**
     * Opens login the same way as jumpLogin, with the activity as context and an empty invite
     * code.
     */
    override fun jumpLoginForResult(
        activity: Activity, @AnimRes requestCode: Int,
        checkPhoneAndEmailBind: Boolean,
        isTokenExpired: Boolean,
        forceNotChangeCurrency: Boolean
    ) {
        LoginHelper.openLogin(
            activity,
            isTokenExpired.toString(),
            ""
        )
    }

    override fun jumpLoginForResult(
        fragment: Fragment,
        requestCode: Int,
        checkPhoneAndEmailBind: Boolean,
        isTokenExpired: Boolean,
        forceNotChangeCurrency: Boolean
    ) {
        // A detached fragment has no activity, and requireContext throws IllegalStateException
        // when no context is attached, so this returns first.
        if (fragment.activity == null) return
        val context = fragment.requireContext();

        LoginHelper.openLogin(
            context, isTokenExpired.toString(), ""
        )
    }

    /**
     * Uses openLoginWithCallback so the caller can receive the outcome through callback; a null
     * callback is forwarded unchanged.
     */
    override fun jumpLoginForResultNew(
        context: Context,
        checkPhoneAndEmailBind: Boolean,
        isTokenExpired: Boolean,
        forceNotChangeCurrency: Boolean,
        callback: LoginActionCallback?
    ) {
        LoginHelper.openLoginWithCallback(
            context,
            isTokenExpired.toString(),
            "",
            callback
        )
    }

    /**
     * Forwards the invite code and the optional extra parameters map together with the callback.
     */
    override fun jumpLoginWithCallback(
        context: Context,
        isTokenExpired: Boolean,
        inviteCode: String?,
        paramsMap: Map<String, Any?>?,
        callback: LoginActionCallback?
    ) {
        LoginHelper.openLoginWithCallback(
            context,
            isTokenExpired.toString(),
            inviteCode,
            callback,
            paramsMap
        )
    }

    /**
     * Takes "token" and "global_id" from the map. A missing or null entry becomes null, and any
     * other value is converted with toString; for example, a numeric id 42 arrives as "42".
     */
    override fun loginAccount(context: Context, arguments: Map<String, *>) {
        AccountBiz.dealAccountLogin(context, arguments["token"]?.toString(), arguments["global_id"]?.toString())
    }

    override fun logoutAccount(context: Context) {
        AccountBiz.logoutAndNotify(context)
    }

    /**
     * Wraps LogOutBiz's callback so that each of its three outcomes is relayed to the caller's
     * LogoutCallback. With a null callback, the outcome is dropped. isDisableAutoSignIn is passed
     * through, including null.
     */
    override fun logoutAccountWithCallback(
        context: Context,
        isDisableAutoSignIn: Boolean?,
        callback: LogoutCallback?
    ) {
        LogOutBiz.logout(context, object : LogOutBiz.Callback {

            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onFailed(msg: String?) {
                callback?.onFailed(msg)
            }

            override fun onOtherError(errorMsg: String?) {
                callback?.onOtherError(errorMsg)
            }
        }, isDisableAutoSignIn)
    }

    override fun addAccountLoginStatusObserver(observer: Observer<LoginActionStatus>) {
        LoginActionStatusManager.getInstance().addAccountLoginStatusObserver(observer)
    }

    /**
     * Logs out locally with the application context, unlike logoutAccount, which uses the caller's
     * context.
     */
    override fun performLocalLogout() {
        LogOutBiz.performLocalLogout(appContext)
    }

    override fun removeAccountLoginStatusObserver(observer: Observer<LoginActionStatus>) {
        LoginActionStatusManager.getInstance().removeAccountLoginStatusObserver(observer)
    }

    override var token: String
        get() {
        return UserKvCache.getInstance(appContext).token
    }

        set(value) {
        UserKvCache.getInstance(appContext).setToken(value)
    }

    /**
     * The setter does a read-modify-write. It takes the cached persistence info, sets pushtoken on
     * it via apply, which returns that same object, and then hands the object to
     * updateUserAccountInfo. globalId and the Instagram fields below follow the same pattern.
     */
    override var pushToken: String?
        get() {
        return UserKvCache.getInstance(appContext).accountPersistenceInfo.pushtoken
    }

        set(value) {
        UserKvCache.getInstance(appContext).updateUserAccountInfo(
            UserKvCache.getInstance(appContext).accountPersistenceInfo.apply {
                pushtoken = value
            }
        )

    }

    override var globalId: String
        get() {
        return UserKvCache.getInstance(appContext).accountPersistenceInfo.globalId
    }

        set(value) {
        // accountPersistenceInfo is read once to mutate and again to pass to
        // updateUserAccountInfo, so the write relies on both reads yielding the same object.
        UserKvCache.getInstance(appContext).apply {
            accountPersistenceInfo.globalId = value
            this.updateUserAccountInfo(accountPersistenceInfo)
        }
    }

    override var lastLoggedEmailAccount: String
        get() {
        // The !! relies on getString returning the "" default when the key is absent; a null
        // result would throw NullPointerException.
        return UserKvCache.getInstance(appContext).getString(UserKvCache.LAST_LOGIN_EMAIL, "")!!
    }

        set(value) {
        UserKvCache.getInstance(appContext).putString(UserKvCache.LAST_LOGIN_EMAIL, value);
    }

    override var instagramAccessToken: String
        get() {
        return UserKvCache.getInstance(appContext).accountPersistenceInfo.instagram_access_token
    }

        set(value) {
        UserKvCache.getInstance(appContext).updateUserAccountInfo(
            UserKvCache.getInstance(appContext).accountPersistenceInfo.apply {
                instagram_access_token = value
            }
        )
    }

    override var instagramOauthCode: String
        get() {
        return UserKvCache.getInstance(appContext).accountPersistenceInfo.instagram_oauth_code
    }

        set(value) {
        UserKvCache.getInstance(appContext).updateUserAccountInfo(
            UserKvCache.getInstance(appContext).accountPersistenceInfo.apply {
                instagram_oauth_code = value
            }
        )
    }

    /**
     * Clearing is delegated to the cache, which decides which keys are removed.
     */
    override fun clearLoggedCachedInfo() {
        UserKvCache.getInstance(appContext).clearLoggedCachedInfo()
    }
}
