/*
 * Defines the login service contract: opening the login flow, logging in and out, reporting login
 * state, and holding account tokens and identifiers as mutable properties. The other login-opening
 * variants are deprecated in favour of jumpLoginWithCallback. That method reports success or
 * cancel through LoginActionCallback and also takes a params map, which is how
 * LoginPageInterceptor resumes blocked pages. Login status changes reach androidx Observers of
 * LoginActionStatus that are added and removed here. logoutAccount covers logout the user did not
 * choose, such as server token expiry. logoutAccountWithCallback is the user-chosen path, with an
 * optional flag that disables auto sign-in.
 */
package com.dravoro.account_external.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dravoro.account_external.bean.LoginActionStatus

/**
 * <p>登录功能</p>
 */
interface IAccountService {

    companion object {
        /**
         * LoginPageInterceptor passes this key with the interface class to KRouter getService.
         */
        const val SERVICE_KEY = "AccountServiceImpl"
    }

    /**
     * 跳转登录
     * @param context
     * @param forceNotChangeCurrency 强制不赋值 Currency,即使有返回值也不赋值
     * @param isTokenExpired //当Login.isTokenExpired 重新请求其它业务接口时,Token真正失效时
     */
    @Deprecated(message = "此方法已过期，请使用 [jumpLoginWithCallback]")
    fun jumpLogin(
        context: Context,
        checkPhoneAndEmailBind: Boolean = false,
        isTokenExpired: Boolean = false,
        forceNotChangeCurrency: Boolean = true,
        inviteCode: String? = null
    )

    /**
     * 跳转登录(结果通过requestCode返回)
     * @param forceNotChangeCurrency 强制不赋值 Currency即使有返回值也不赋值
     * @param isTokenExpired //当Login.isTokenExpired 重新请求其它业务接口时,Token真正失效时
     */
    @Deprecated(message = "此方法已过期，请使用 [jumpLoginWithCallback]")
    fun jumpLoginForResult(
        activity: Activity,
        requestCode: Int,
        checkPhoneAndEmailBind: Boolean = false,
         isTokenExpired: Boolean = false,
        forceNotChangeCurrency: Boolean = true
    )

    /**
     * 跳转登录(结果通过requestCode返回)
     * @param forceNotChangeCurrency 强制不赋值 Currency即使有返回值也不赋值
     * @param isTokenExpired //当Login.isTokenExpired 重新请求其它业务接口时,Token真正失效时
     */
    @Deprecated(message = "此方法已过期，请使用 [jumpLoginWithCallback]")
    fun jumpLoginForResult(
        fragment: Fragment,
        requestCode: Int,
        checkPhoneAndEmailBind: Boolean = false,
        isTokenExpired: Boolean = false,
        forceNotChangeCurrency: Boolean = true
    )

    /**
     * 跳转登录(结果会回调Callback)
     * @param forceNotChangeCurrency 强制不赋值 Currency即使有返回值也不赋值
     * @param isTokenExpired //当Login.isTokenExpired 重新请求其它业务接口时,Token真正失效时
     */
    @Deprecated(message = "此方法已过期，请使用 [jumpLoginWithCallback]")
    fun jumpLoginForResultNew(
        context: Context,
        checkPhoneAndEmailBind: Boolean = false,
        isTokenExpired: Boolean = false,
        forceNotChangeCurrency: Boolean = true,
        callback: LoginActionCallback? = null
    )

    /**
     * 跳转登录(结果会回调Callback)
     */
    fun jumpLoginWithCallback(
        context: Context,
        isTokenExpired: Boolean = false,
        inviteCode: String? = null,
        paramsMap: Map<String, Any?>? = null,
        callback: LoginActionCallback? = null
    )

    /**
     * 登录账号
     *
     * @param context
     */
    fun loginAccount(context: Context, arguments: Map<String, *>)
    /**
     * 退出登录，非主动退出，表示服务端token过期等
     */
    fun logoutAccount(context: Context)
    /**
     * 退出登录，主动退出 isDisableAutoSignIn 是否禁用自动登录能力
     */
    fun logoutAccountWithCallback(
        context: Context,
        isDisableAutoSignIn: Boolean? = false,
        callback: LogoutCallback? = null
    )

    /**
     * 判断用户是否登录
     *
     */
    fun isLoggedIn(): Boolean

    /**
     * 判断用户是否登录（包含历史登录过）
     * 仅用于上报统计需要,请勿随意使用
     */
    fun isLoggedInHistory(): Boolean

    // Instagram AccessToken
    var instagramAccessToken: String
    var instagramOauthCode: String

    // 提供上层判断使用的上次登录的邮箱帐号
    var lastLoggedEmailAccount: String
    /*
    获取用户的token
    globalId
     */
    var globalId: String
    /**
     * Non-null string, whereas pushToken below may be null.
     */
    var token: String

    /*
    获取用户的pushToken
     */
    var pushToken: String?

    fun addAccountLoginStatusObserver(loginStatusObserver: Observer<LoginActionStatus>)

    /**
     * Pass the same observer that was given to addAccountLoginStatusObserver.
     */
    fun removeAccountLoginStatusObserver(loginStatusObserver: Observer<LoginActionStatus>)

    fun performLocalLogout()

    //清除包括旧sp文件的所有缓存数据
    fun clearLoggedCachedInfo()

    /**
     * The default reads nothing and just returns isLoggedIn(); implementations may override it to
     * reload state from disk.
     */
    fun reloadLoginStateFromDisk(): Boolean {
        return isLoggedIn()
    }
}
