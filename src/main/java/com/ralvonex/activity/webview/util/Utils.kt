/*
 * Shared helpers for the web view pages: they build the change-password URL, classify URLs, raise
 * screen brightness in steps, prepare and open the share sheet, and register URL interceptors on a
 * CommonWebViewClient. For sharing, showShareDialog passes the URL through shareAdaptUrl. That
 * helper combines static traffic keys with a blacklist read from ConfigKvCache and decides for
 * each URL whether RemoveParams should act. Both registerCommonUrlInterceptors overloads register
 * the token-invalid and login interceptors, then the same shared list.
 */
package com.ralvonex.activity.webview.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.share_new.ShareOperationListener
import com.dravoro.base.business.share_new.ShareStripKeys
import com.dravoro.base.business.traffic_common.TrafficParam
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.cs_share.bean.ShareType
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.common.CommonWebViewClient
import com.ralvonex.activity.webview.interceptor.BindPwdUrlInterceptor
import com.ralvonex.activity.webview.interceptor.CashierUrlInterceptor
import com.ralvonex.activity.webview.interceptor.ChangePwdSuccessUrlInterceptor
import com.ralvonex.activity.webview.interceptor.DownloadUrlInterceptor
import com.ralvonex.activity.webview.interceptor.FallbackUrlInterceptor
import com.ralvonex.activity.webview.interceptor.FeedbackUrlInterceptor
import com.ralvonex.activity.webview.interceptor.ForceNewWebViewUrlInterceptor
import com.ralvonex.activity.webview.interceptor.FraudReconfirmInterceptor
import com.ralvonex.activity.webview.interceptor.GoBackUrlInterceptor
import com.ralvonex.activity.webview.interceptor.IntentSchemeInterceptor
import com.ralvonex.activity.webview.interceptor.LoginUrlInterceptor
import com.ralvonex.activity.webview.interceptor.OrderDetailUrlInterceptor
import com.ralvonex.activity.webview.interceptor.TokenInvalidUrlInterceptor
import com.ralvonex.activity.webview.interceptor.WeChatSubscribeUrlInterceptor
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.utils.BrightnessUtils

object Utils {
    /**
     * Computed once, on first access, by createTrafficParamKeys and kept afterwards.
     */
    @get:JvmName("excludedParamKeysLazy")
    private val excludedParamKeys: Set<String> by lazy {
        createTrafficParamKeys()
    }

    private fun createTrafficParamKeys(): Set<String> {
        // The result holds every TrafficParam value plus the fixed third-party and Google keys;
        // because it is a set, a name found in more than one list counts once.
        val trafficParams = TrafficParam.values().map { it.value }.toSet()
        val thirdPartyParams = setOf(
            "traffic_channel",
            "aid_extra",
            "internal_channel",
            "aff_tint"
        )
        val googleParams = setOf("google_click_source")
        return trafficParams + thirdPartyParams + googleParams
    }

    private fun getExcludedParamKeys(): Set<String> {
        return excludedParamKeys
    }

    private fun getShareBlackList(): Set<String> {
        val kvCache =
                ConfigKvCache.getInstance(
                    getAppContext()
                )
        // The config cache is read again on every call, so a blacklist updated there applies to
        // the next share; null is passed as the default when the key is absent.
        val dynamicList = kvCache.getStringSet(ConfigKvCache.DRAVORO_SHARE_URL_BLACK_LIST, null)
        return ShareStripKeys.merge(getExcludedParamKeys(), dynamicList)
    }

    @JvmStatic
    fun getChangePwdUrl(): String {
            // The e-mail is URL-encoded before it goes into the query, so "@" for example becomes
            // "%40".
            val email =
                    KRouter.get()
                        .getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
                        .getUserAccountInfo().email
            val changePwdUrl =
                    UrlUtils.getMobileWebBaseUrl() + "changepwd?app_platform=android&user_email=${Uri.encode(email)}"
            return UrlUtils.changeUrl2CurLanguage(getAppContext(), changePwdUrl)
        }

    @JvmStatic
    fun increaseScreenLight(handler: Handler, activity: Activity) {
        var screenBrightness = BrightnessUtils.getScreenBrightness(activity)
        LogUtil.d("screenBrightness  ", "" + screenBrightness)
        // Only values strictly between 0 and 178.5 start the ramp; a brightness of 0 or one
        // already at or above 178.5 leaves the screen unchanged.
        if (screenBrightness > 0 && screenBrightness < 178.5f) {
            // 开始亮度
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // After a 100 ms delay, the runnable adds 1 every 16 ms while the next value
                    // stays below 178.5, then stops reposting itself. Starting from 100, it ends
                    // at 178 after 78 steps.
                    if (screenBrightness + 1.0f < 178.5f) {
                        screenBrightness += 1.0f
                        BrightnessUtils.setScreenLight(activity, screenBrightness)
                        handler.postDelayed(this, 16)
                    }
                }
            }, 100)
        }
    }

    @JvmStatic
    fun String?.isBlog(): Boolean {
        // Null, empty text and URLs without an exact "blog" path segment give false;
        // "/en/blog/123" counts, but "/blogs/1" does not.
        this ?: return false
        if (TextUtils.isEmpty(this)) {
            return false
        }

        val uri = Uri.parse(this)
        val pathList = uri.pathSegments
        return pathList.contains("blog")
    }

    @JvmStatic
    fun isChangePwdUrl(url: String?): Boolean {
        // A plain substring check that matches the path and query getChangePwdUrl puts together.
        return url != null && url.contains("changepwd?app_platform=android")
    }

    @JvmStatic
    fun isFraudReconfirmUrl(url: String?): Boolean {
        // This matches on the host of the parsed Dravoro link action, not on a substring of the URL.
        return if (url == null) false else "fraudconfirm" == LinkActionParseBiz.parseDravoroLinkAction(url).host
    }

    @JvmStatic
    fun registerCommonUrlInterceptors(
        client: CommonWebViewClient,
        activity: FragmentActivity,
        webViewPage: IWebViewPage
    ) {
        client.register(TokenInvalidUrlInterceptor(webViewPage))
        client.register(LoginUrlInterceptor(webViewPage))
        client.registerInterceptors(activity, webViewPage)
    }

    @JvmStatic
    fun shareAdaptUrl(shareUrl: String): String {
        // An empty URL is returned untouched and the blacklist is never read.
        return if (shareUrl.isEmpty()) {
            shareUrl
        } else {
            // Fetched once per call, so RemoveParams and needHandle below test the same set.
            val blackList = getShareBlackList()
            com.dravoro.base_library.utils.UrlUtils.progress(
                shareUrl,
                object : com.dravoro.base_library.utils.UrlUtils.RemoveParams(blackList) {

                    override fun needHandle(uri: Uri): Boolean {
                        // needHandle is true only when three things hold: the URL is not the
                        // email-track redirect that notProgressUrl excludes, its host passes
                        // WebViewUtil.urlWithSecureHost, and at least one query parameter name is
                        // in the blacklist. A secure-host URL with "?aid_extra=1&id=5" qualifies,
                        // while one with no query does not.
                        return !notProgressUrl(
                            shareUrl
                        ) && WebViewUtil.urlWithSecureHost(
                            uri
                        ) && uri.queryParameterNames.let {
                            if (it.isEmpty()) {
                                return@needHandle false
                            } else {
                                for (s in it) {
                                    if (blackList.contains(s)) {
                                        return@needHandle true
                                    }
                                }
                            }
                            false
                        }
                    }
                })
        }
    }

    /**
     * Both conditions must hold: a dravoro or klooktest host fragment and the deeplink_redirect
     * path.
     */
    fun notProgressUrl(url: String): Boolean {
        //不处理email_track/deeplink_redirect
        return (url.contains(".dravoro.") || url.contains(".klooktest.")) && url.contains(
            "/usrcsrv/publish/email_track/deeplink_redirect"
        )
    }

    fun willProduceWhiteWebPage(webView: WebView): Boolean {
        // An empty back-forward list means the WebView has no history entries yet, which this
        // method treats as a blank page.
        return webView.copyBackForwardList().size == 0
    }

    @JvmStatic
    @JvmOverloads
    fun showShareDialog(
        context: Context,
        shareUrl: String,
        webViewTitle: String,
        sourcePageIHTSpm: String? = null
    ) {
        val adaptShareUrl = shareAdaptUrl(shareUrl)
        val sharePageModel = SharePageModel()
        val shareEntity = ShareEntity()
        // Blog pages are shared with a fixed title and text from string resources instead of the
        // page title.
        if (adaptShareUrl.isBlog()) {
            val contentTitle = context.getString(R.string._197999)
            val contentText = context.getString(R.string._220896)
            shareEntity.title = contentTitle
            shareEntity.shareInfo = contentText
        } else {
            shareEntity.title = webViewTitle
        }
        shareEntity.shareUrl = adaptShareUrl
        // A null or blank source spm falls back to "WebView".
        shareEntity.sourcePageIHTSpm = sourcePageIHTSpm?.takeIf { it.isNotBlank() } ?: "WebView"
        sharePageModel.shareEntity = shareEntity
        GlobalShareService.instance
            .openShare(context, sharePageModel, object : ShareOperationListener {
                override fun shareCanceled() {
                    super.shareCanceled()
                }

                override fun shareItemClicked(shareType: ShareType) {
                    // Each share target the user taps is reported with the "WebLink Screen" label
                    // and its ShareType.
                    GlobalShareService.instance
                        .shareGATracker("WebLink Screen", shareType)
                }
            })
    }

    @JvmStatic
    fun registerCommonUrlInterceptors(
        client: CommonWebViewClient,
        context: Context,
        fragment: Fragment,
        webViewPage: IWebViewPage
    ) {
        // Makes the same registrations as the FragmentActivity overload, handing the Context to
        // the shared list.
        client.register(TokenInvalidUrlInterceptor(webViewPage))
        client.register(LoginUrlInterceptor(webViewPage))
        client.registerInterceptors(context, webViewPage)
    }

    private fun CommonWebViewClient.registerInterceptors(
        context: Context, webViewPage: IWebViewPage
    ) {
        // This interceptor gets Int.MAX_VALUE and FallbackUrlInterceptor gets Int.MIN_VALUE as the
        // second register argument, the two ends of the Int range; every other interceptor uses
        // the one-argument register.
        register(
            ForceNewWebViewUrlInterceptor(
                context,
                webViewPage
            ), Int.MAX_VALUE
        )
        register(IntentSchemeInterceptor(context))
        register(
            FeedbackUrlInterceptor(
                context
            )
        )
        register(
            WeChatSubscribeUrlInterceptor(context)
        )
        register(
            ChangePwdSuccessUrlInterceptor(context, webViewPage)
        )
        register(
            BindPwdUrlInterceptor(webViewPage)
        )
        register(
            GoBackUrlInterceptor(context, webViewPage)
        )
        register(
            FraudReconfirmInterceptor(context, webViewPage)
        )
        register(
            CashierUrlInterceptor(context, webViewPage)
        )
        register(
            OrderDetailUrlInterceptor(context, webViewPage)
        )
        register(
            DownloadUrlInterceptor(context, webViewPage)
        )
        register(
            FallbackUrlInterceptor(webViewPage),
            Int.MIN_VALUE
        )
    }
}
