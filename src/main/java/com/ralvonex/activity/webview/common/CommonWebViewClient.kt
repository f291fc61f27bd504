/*
 * Extends the platform WebView client to attach auth cookies to trusted URLs, run registered URL
 * interceptors, report landing progress to a deep-link monitor and push page-view events for
 * matching hosts. Each navigation goes through interceptUrl. It resolves redirect links from query
 * parameters, then writes cookies, then asks interceptors in priority order and stops at the first
 * one that handles the URL. Page start writes cookie-consent state into localStorage, and
 * main-frame errors hide the view and mark the page failed through IWebViewPage.
 * ifServerIncurredHttpError is set by both error callbacks and nothing in this class clears it.
 * Interceptors are added with register and released with destroy.
 */
package com.ralvonex.activity.webview.common

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.CallSuper

import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base_library.utils.NetworkUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.bean.ScreenNameParams
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.biz.AuthState
import com.ralvonex.biz.CookieBuilder
import com.ralvonex.biz.KSID
import com.ralvonex.biz.Token
import com.ralvonex.biz.TrackingAuthHelper
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.utils.deeplink.PushDeepLinkLog
import com.ralvonex.view.dialog.DialogManager
import com.sankuai.waimai.router.utils.PriorityList

import java.util.Objects
import java.util.regex.Pattern

open class CommonWebViewClient(
    private val activity: Activity,
    private val webViewPage: IWebViewPage
) : WebViewClient() {
    /**
     * Set by a main-frame load error or by any 404/500 response, including responses for
     * subresources.
     */
    var ifServerIncurredHttpError = false

    /**
     * Iteration order follows the priority passed to register, and that order decides which
     * interceptor gets the first chance to consume a URL.
     */
    private val interceptors: PriorityList<IWebViewUrlInterceptor> = PriorityList()


    companion object {
        // Pushes a fixed screen name with the URL attached. onPageFinished calls it only for hosts
        // that match its pattern, and it is static so it can be called without a client.
        @JvmStatic
        fun triggerGAPageViewEvent(url: String?) {
            val screenNameParams = ScreenNameParams()
            screenNameParams.webUrl = url
            GTMUtils.pushScreenName("WebLink Screen", screenNameParams)
        }
    }

    private fun updateCloseButtonVisibility(v: WebView) {
        // The close button shows only when there is history behind the current entry. Index 0 is
        // the first page, so a fresh load hides it.
        webViewPage.setPageCloseBtnVisible(
            v.copyBackForwardList().currentIndex > 0
        )
    }

    private fun interceptUrl(v: WebView, url: String): Boolean {
        var realUrl = url
        // Resolve OneLink redirects to their deep link target
        try {
            val uri = Uri.parse(url)
            val inner = uri.getQueryParameter("af_dp")
            val webDp = uri.getQueryParameter("af_web_dp")
            if (TextUtils.equals(uri.host, "tripco.onelink.example")) {
                if (!TextUtils.isEmpty(inner)) realUrl = inner!!
                else {
                    if (!TextUtils.isEmpty(webDp)) realUrl = webDp!!
                }
            }
        } catch (ignored: Exception) {
        }

        // Token and KSID cookies are written only for trusted URLs, so credentials are not
        // attached to other hosts. The cookie read back below is used only for the debug log.
        if (DravoroDomainValidator.isTrustedDravoroUrl(realUrl)) {
            WebViewUtil.setCookie(
                realUrl, CookieBuilder()
                    .add(Token())
                    .add(KSID())
                    .build()
            )
            val cookie = CookieManager.getInstance().getCookie(realUrl)
            LogUtil.d("CommonWebViewClient", "url:$realUrl, cookie:$cookie")
        } else {
            LogUtil.d(
                "CommonWebViewClient",
                "skip credential cookie for non-dravoro host, url:$realUrl"
            )
        }

        try {
            // The first interceptor that returns true consumes the navigation. An exception from
            // any interceptor skips the remaining ones, is logged, and returns false so the
            // WebView loads the URL itself.
            for (interceptor in interceptors) {
                if (interceptor.intercept(v, realUrl)) {
                    return true
                }
            }
        } catch (cause: Exception) {
            FELogger.get("platform")
                .i("CommonWebViewClient", mapOf("message" to "webView url interceptor exception: " + cause.localizedMessage))
            return false
        }

        return false
    }

    /**
     * Gives each registered interceptor a chance to release its resources when the page is torn
     * down.
     */
    fun destroy() {
        for (interceptor in interceptors) {
            interceptor.destroy()
        }
    }


    override fun doUpdateVisitedHistory(v: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(v, url, isReload)
        if(v!=null){
            // Posted so that the back-forward list is read after this callback returns, not during
            // it.
            v.post {  updateCloseButtonVisibility(v) }
        }
    }

    override fun onPageCommitVisible(v: WebView?, url: String?) {
        super.onPageCommitVisible(v, url)
        if (v == null) return
        try {
            // The WebView's identity hash keys every monitor report, so the start, first-visible
            // and result events for one view can be matched. Monitor failures are swallowed so
            // they cannot break page loading.
            KLDeeplinkFullLinkMonitor.reportLandingFirstVisible(System.identityHashCode(v))
        } catch (_: Throwable) {
        }
    }

    /**
     * Subclasses that override this must call super, or the landing result and the page-view event
     * are not sent.
     */
    @CallSuper
    override fun onPageFinished(v: WebView, url:String?) {

        try {
            KLDeeplinkFullLinkMonitor.reportLandingResult(
                url = url ?: "",
                success = true,
                errorSummary = null,
                witnessOrigin = System.identityHashCode(v)
            )
        } catch (_: Throwable) {
        }

        try {
            //send GA here
            val uri = Uri.parse(url)
            // The host is checked case-insensitively. A URL with no host throws from
            // requireNonNull, the exception is swallowed, and no event is sent.
            val matcher = java.util.regex.Pattern.compile(".*.tripco.(com|cn|io)$", Pattern.CASE_INSENSITIVE).matcher(
                Objects.requireNonNull(uri.host))
            if (matcher.find()) {
                triggerGAPageViewEvent(url)
            }
        } catch (e: Exception) {

        }
    }


    override fun onPageStarted(v: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(v, url, favicon)
        if (v != null) {
            try {
                KLDeeplinkFullLinkMonitor.reportLandingPageStarted(System.identityHashCode(v), this)
            } catch (_: Throwable) {
            }
        }

        // GRANTED allows three cookie categories, while DENIED and NOT_DETERMINED allow only p0.
        val allowedCookies = when (TrackingAuthHelper.getAuthState()) {
            AuthState.GRANTED -> listOf("p0", "p1", "p2")
            AuthState.DENIED, AuthState.NOT_DETERMINED -> listOf("p0")
        }

        // Expose the cookie consent state to the page through localStorage
        val map = mapOf(
            "klk_cookie_permission" to allowedCookies.toJson(),
            "has_visited" to "true"
        )
        // Object.assign copies each key onto localStorage. With only p0 allowed, for example,
        // klk_cookie_permission is stored as the JSON string ["p0"]. This runs on every page
        // start.
        val js = "Object.assign(window.localStorage, ${map.toJson()});"
        v?.evaluateJavascript(js, null)
    }

    override fun onReceivedError(
        v: WebView, request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Subresource errors are ignored here. A main-frame failure hides the view, shows the
        // failed state and makes the nav title visible.
        if (request.isForMainFrame) {
            try {
                KLDeeplinkFullLinkMonitor.reportLandingResult(
                    url = request.url.toString(),
                    success = false,
                    errorSummary = "${error.errorCode} ${error.description}",
                    witnessOrigin = System.identityHashCode(v),
                    mainFrameErrorCode = error.errorCode
                )
            } catch (_: Throwable) {
            }
            v.visibility = View.GONE
            webViewPage.setPageLoadFailed()
            ifServerIncurredHttpError = true
            webViewPage.setNavTitleVisible(true)
            FELogger.get("infra")
                .e(
                    "WebView",
                    mapOf("url" to request.url.toString(),
                        "type" to "PageLoadFailed\uff1a" + NetworkUtil.getNetworkType(v.context) + " - " + error.toString())
                )
        }
        super.onReceivedError(v, request, error)
    }

    override fun onReceivedHttpError(
        v: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(v, request, errorResponse)
        // Only 404 and 500 set the flag, for any frame. Other statuses such as 403 or 502 leave it
        // unchanged.
        if (errorResponse.statusCode == 404 || errorResponse.statusCode == 500) {
            ifServerIncurredHttpError = true
        }

        if (null != request && request.isForMainFrame) {
            // A main-frame 404 is logged twice, once to the deep-link log and once to the FE
            // logger with both the view URL and the failing request URL.
            if (errorResponse.statusCode == 404) {
                PushDeepLinkLog.e(request.url.toString())
                FELogger.get("infra")
                    .e("WebView", mapOf("url" to v?.url.toString(), "type" to "404", "request_url" to request.url.toString() ))
            }
        }
    }

    override fun onReceivedSslError(v: WebView?, handler: SslErrorHandler, error: SslError) {
        // The handler is passed to the dialog, which decides whether to proceed or cancel. super
        // is not called, so the default cancel does not run first.
        DialogManager.showSslErrorDialog(activity, handler)
    }

    @JvmOverloads
    fun register(interceptor: IWebViewUrlInterceptor, priority: Int= 0) {
        interceptors.addItem(interceptor, priority)
    }

    override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string, which still passes through cookies and
        // interceptors.
        return interceptUrl(v, request?.url?.toString() ?: "")
    }

}
