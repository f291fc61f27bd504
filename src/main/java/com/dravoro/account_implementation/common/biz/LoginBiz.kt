/*
 * login and dealRegister both end in saveDataAndRefresh, which acts only on an answer with a
 * non-null result. Without an activity or a result, nothing is stored and the callback is not
 * called. The two entry points differ only in that a plain login also sends a login tracking event
 * afterwards.
 */
package com.dravoro.account_implementation.common.biz

import android.app.Activity
import android.content.Context
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.common.LoginCompleteCallback
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService

/**
 * Takes a successful login or registration answer into the app: stores the token and global id
 * ([AccountBiz.dealAccountLogin] does the rest of the switch to the new user), takes the
 * account's currency unless told not to, then calls back.
 */
object LoginBiz {
    private const val TAG = "LoginBiz"

    @JvmStatic
    fun login(
        activity: Activity?,
        loginBean: LoginBean,
        callback: LoginCompleteCallback?,
        notSwitchCurrency: Boolean,
        isRegister: Boolean
    ) {
        // A null activity returns before anything is stored, so callback never runs.
        if (activity == null) {
            LogUtil.e(TAG, "login -> no activity, the login result is dropped")
            return
        }
        saveDataAndRefresh(activity, loginBean, callback, notSwitchCurrency)
        // dealRegister passes true, so registrations skip the login tracking event.
        if (!isRegister) {
            AdWordsTracking.trackLoginEvent(activity)
        }
    }

    @JvmStatic
    fun dealRegister(
        activity: Activity?,
        loginBean: LoginBean,
        callback: LoginCompleteCallback?,
        notSwitchCurrency: Boolean
    ) {
        login(activity, loginBean, callback, notSwitchCurrency, true)
    }

    @JvmStatic
    fun saveDataAndRefresh(
        context: Context,
        loginBean: LoginBean,
        callback: LoginCompleteCallback?,
        notSwitchCurrency: Boolean
    ) {
        val result = loginBean.result
        // This returns before the account switch, so callback is not called for an answer without
        // a result.
        if (result == null) {
            LogUtil.e(TAG, "saveDataAndRefresh -> the login answer has no result")
            return
        }
        AccountBiz.dealAccountLogin(context, result.token, result.global_id)
        val currency = result.currency
        // With notSwitchCurrency false and currency "SGD", the app currency becomes SGD; a null or
        // empty currency keeps the current one.
        if (!notSwitchCurrency && !currency.isNullOrEmpty()) {
            KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").setAppCurrencyKey(currency)
        }
        callback?.onLoginComplete()
    }
}
