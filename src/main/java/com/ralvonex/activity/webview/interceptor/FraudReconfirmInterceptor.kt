/*
 * Handles URLs loaded inside a page whose initial URL is the fraudconfirm link action; on other
 * pages it always returns false. handleFraudUrl tries three cases in order. An app sign-in request
 * logs the user out, starts a login check and opens the localized sign-in URL afterwards. A
 * bookings URL refreshes the order detail and the given booking. A URL equal to the localized
 * mobile base URL starts the main activity. Each matched case closes the web page and returns
 * true.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.Cable
import com.ralvonex.MainActivity
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.biz.OrderBiz
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity
import com.ralvonex.utils.StringUtils
import com.ralvonex.utils.checklogin.LoginChecker

class FraudReconfirmInterceptor(
    private val context: Context,
    private val webViewPage: IWebViewPage
) : IWebViewUrlInterceptor {


    companion object {

        @JvmStatic
        fun isFraudReconfirmUrl(url: String): Boolean {
            val action = LinkActionParseBiz.parseDravoroLinkAction(url)
            return "fraudconfirm" == action.host
        }

    }

    override fun intercept(view: WebView, url: String): Boolean {
        // The test is on the page's initial URL, not on url, so every navigation made from a
        // fraud-confirm page goes through handleFraudUrl.
        return if (isFraudReconfirmUrl(webViewPage.getInitialUrl())) {
            return handleFraudUrl(url)
        } else {
            false
        }
    }

    private fun handleFraudUrl(url: String): Boolean {
        if (TextUtils.isEmpty(url))
            return false
        val uri = Uri.parse(url)
        val signinType = uri.getQueryParameter("signin_type")
        if (TextUtils.equals(signinType, "app")) {
            // A missing signin_jump becomes empty, and buildLocalizedUrl then yields only the
            // localized base URL.
            val jumpUrl = uri.getQueryParameter("signin_jump") ?: ""
            // 退出登录
            KRouter.get()
                .getService(IAccountService::class.java, "AccountServiceImpl")
                .logoutAccount(context)
            val signinUrl = buildLocalizedUrl(jumpUrl)
                ?:""
            // need_app_login=true is added to the sign-in URL, or replaces an existing value.
            val newUrl = StringUtils.appendOrReplaceQueryParameters(
                signinUrl,
                "need_app_login",
                "true"
            )
            // The page is closed right after the check starts, without waiting for login; the
            // callback later opens newUrl through Cable's external route.
            LoginChecker.with(context).onLoginSuccess { success ->
                openAfterLogin(newUrl, success)
            }.startCheck()
            webViewPage.closePage()
            return true
        } else if (url.contains("bookings")) {
            val guid = uri.getQueryParameter("guid")
            val bookingNo = uri.getQueryParameter("bookingNo")
            NewOrderDetailActivity.refreshOrderDetail(context)
            OrderBiz.refreshSpecificBooking(guid, bookingNo)
            webViewPage.closePage()
            return true
        } else if (TextUtils.equals(buildLocalizedUrl(""), url)) {
            MainActivity.actionStart(context)
            webViewPage.closePage()
            return true
        } else {
            return false
        }
    }


    /**
     * Drops the first character of non-empty content ("/signin" becomes "signin"), appends the
     * rest to the mobile web base URL and converts that to the current language; the result may be
     * null.
     */
    private fun buildLocalizedUrl(content: String): String? {
        var mobileBaseUrl = content
        if (!TextUtils.isEmpty(mobileBaseUrl)) {
            mobileBaseUrl = mobileBaseUrl.substring(1)
        }
        mobileBaseUrl = UrlUtils.getMobileWebBaseUrl() + mobileBaseUrl
        return UrlUtils.changeUrl2CurLanguage(context, mobileBaseUrl)
    }

    private fun openAfterLogin(
        loginUrl: String?,
        isLogin: Boolean
    ) {
        Cable.get().openExternal(context, loginUrl.orEmpty())
    }
}
