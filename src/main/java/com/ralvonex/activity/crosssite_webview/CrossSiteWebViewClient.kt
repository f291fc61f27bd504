/*
 * Hosts a WebView client that routes link clicks, feeds login cookies to matching hosts, writes
 * tracking consent into page storage, reports landing progress and errors, and fires analytics
 * page views. Clicks go through handleUrl, which may show a native action sheet, unwrap a onelink
 * URL into its deep link, attach cookies, and then offer the URL to registered interceptors. Page
 * lifecycle callbacks report to KLDeeplinkFullLinkMonitor keyed by the WebView's identity hash, so
 * start, first-visible and result events from one view line up. Errors flip
 * ifServerIncurredHttpError and tell the hosting IWebViewPage to show its failure state.
 */
package com.ralvonex.activity.crosssite_webview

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

import com.dravoro.base.business.common.CommonDialogManager
import com.dravoro.base.business.util.WebViewUtil
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz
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
import com.ralvonex.view.dialog.DialogManager
import com.sankuai.waimai.router.utils.PriorityList

import java.util.regex.Pattern

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class CrossSiteWebViewClient(
    private val activity: Activity,
    private val webViewPage: IWebViewPage,
) : WebViewClient() {
    /**
     * Only this class's error callbacks write it, and they only ever set it to true.
     */
    var ifServerIncurredHttpError = false
    private val urlInterceptors = PriorityList<IWebViewUrlInterceptor>()

    private fun handleUrl(webView: WebView, url: String): Boolean {
        var targetUrl = url
        try {
            val uri = Uri.parse(targetUrl)
            // Opaque URIs have no "/" after the scheme colon, such as "tel:123". Only these are
            // offered to NativeActionBiz; if it returns a bean, the action sheet replaces
            // navigation.
            if (uri.isOpaque) {
                val commonActionSheetBizBean = NativeActionBiz.getCallNativeIntentAction(targetUrl, activity)
                if (commonActionSheetBizBean != null) {
                    CommonDialogManager.showActionSheetDialog(commonActionSheetBizBean, activity)
                    return true
                }
            }
            //app 会加载 appsflyer链接，需要取出deeplink
            if (TextUtils.equals(uri.host, "dravoro.onelink.me")) {
                val afDpUrl = uri.getQueryParameter("af_dp")
                val afWebDpUrl = uri.getQueryParameter("af_web_dp")
                if (!TextUtils.isEmpty(afDpUrl)) {
                    // The non-empty check above means the value is non-null here.
                    targetUrl = afDpUrl!!
                } else if (!TextUtils.isEmpty(afWebDpUrl)) {
                    targetUrl = afWebDpUrl!!
                }
            }
        } catch (ignore: Exception) { }
        // Token and KSID cookies go only to Dravoro hosts, so other sites never receive them.
        if (isDravoroHost(targetUrl)) {
            // Cookies are keyed to the unwrapped targetUrl, not to the request's own URL.
            WebViewUtil.setCookie(targetUrl, CookieBuilder().add(Token()).add(KSID()).build())
        }
        LogUtil.d("CrossSiteWebViewClient","url:$targetUrl, cookie:${CookieManager.getInstance().getCookie(targetUrl)}")
        // Registered interceptors see the rewritten targetUrl in priority order; the first that
        // returns true consumes the navigation. Otherwise returning false lets the WebView load
        // the original request.
        return urlInterceptors.any { it.intercept(webView, targetUrl) }
    }

    private fun isDravoroHost(url: String): Boolean {
        // A URL that fails to parse or has no host counts as not Dravoro.
        val host = runCatching { Uri.parse(url).host }.getOrNull() ?: return false
        return DRAVORO_HOST_PATTERN.matcher(host).matches()
    }

    fun destroy() {
        // Interceptors stay in the list after destroy, so a later click would still reach them.
        urlInterceptors.forEach { it.destroy() }
    }

    /**
     * 更新页面叉叉按钮的显隐状态
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Posting runs the check after this callback returns, so the back-forward list is read
        // once the history update has finished.
        view?.post {
            updatePageCloseBtn(this, view)
        }
    }

    /**
     * 在WebView内容完成对上一帧的绘制时，被调用。
     * 作为相比于DOM加载，可见性更加相关的页面加载完成的回调。
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (view == null) return
        runCatching {
            // The identity hash serves as the key that links this event to the same view's
            // onPageStarted and onPageFinished reports.
            KLDeeplinkFullLinkMonitor.reportLandingFirstVisible(System.identityHashCode(view))
        }
    }

    @CallSuper
    override fun onPageFinished(view: WebView, url: String?) {
        runCatching {
            KLDeeplinkFullLinkMonitor.reportLandingResult(
                url = url.orEmpty(),
                success = true,
                errorSummary = null,
                witnessOrigin = System.identityHashCode(view),
            )
        }
        try {
            val realUri = Uri.parse(url)
            // find() looks for the pattern anywhere in the host. A missing host makes host!!
            // throw, and the empty catch swallows it, so no page view is sent.
            val realHostPattern = Pattern.compile(".*.klook.(com|cn|io)$", Pattern.CASE_INSENSITIVE)
            if (realHostPattern.matcher(realUri.host!!).find()) {
                triggerGAPageViewEvent(url)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * webView.loadUrl() 后页面开始加载
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (view != null) {
            runCatching {
                KLDeeplinkFullLinkMonitor.reportLandingPageStarted(System.identityHashCode(view), this@CrossSiteWebViewClient)
            }
        }
        val permissionState = TrackingAuthHelper.getAuthState()
        // The when is used as an expression, so it has to cover every AuthState value. Undecided
        // and denied states both map to ["p0"] only.
        val sp = when(permissionState) {
            AuthState.NOT_DETERMINED, AuthState.DENIED -> {
                listOf("p0")
            }
            AuthState.GRANTED -> {
                listOf("p0", "p1", "p2")
            }
        }
        // The consent list is serialized first and stored as its JSON text. With GRANTED, the key
        // holds the string form of ["p0","p1","p2"], and has_visited holds "true".
        val js = "Object.assign(window.localStorage, ${mapOf(
            "klk_cookie_permission" to sp.toJson(),
            "has_visited" to "true"
        ).toJson()});"
        view?.evaluateJavascript(js, null)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures skip this block and only reach super, so the page stays visible.
        if (request.isForMainFrame) {
            runCatching {
                KLDeeplinkFullLinkMonitor.reportLandingResult(
                    url = request.url.toString(),
                    success = false,
                    errorSummary = "${error.errorCode} ${error.description}",
                    witnessOrigin = System.identityHashCode(view),
                    mainFrameErrorCode = error.errorCode,
                )
            }
            //page error
            view.visibility = View.GONE
            webViewPage.setPageLoadFailed()
            ifServerIncurredHttpError = true
            webViewPage.setNavTitleVisible(true)
        }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only these two codes set the flag, and for any frame. A 403 or 502, for example, leaves
        // it untouched.
        if (errorResponse.statusCode == 404 || errorResponse.statusCode == 500) {
            //page error
            ifServerIncurredHttpError = true
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // The handler goes to the dialog, which decides whether to proceed or cancel. super is not
        // called, so the default cancel doesn't run here.
        DialogManager.showSslErrorDialog(activity, handler)
    }

    /**
     * Generates a one-argument overload for Java callers that registers with priority 0.
     */
    @JvmOverloads
    fun register(interceptor: IWebViewUrlInterceptor, priority: Int = 0) {
        urlInterceptors.addItem(interceptor, priority)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest?): Boolean {
        // A null request becomes "". It then parses with no host, so it gets no cookies and is
        // only offered to the interceptors.
        return handleUrl(webView, request?.url?.toString().orEmpty())
    }

    companion object {
        /**
         * Matches dravoro.com/cn/io or any subdomain, case-insensitively. "m.dravoro.com" matches,
         * while "dravoro.com.example" does not.
         */
        private val DRAVORO_HOST_PATTERN = Pattern.compile("^(.+\\.)?klook\\.(com|cn|io)$", Pattern.CASE_INSENSITIVE)

        /**
         * Exposed as a static method so Java callers can fire the same "WebLink Screen" event.
         */
        @JvmStatic
        fun triggerGAPageViewEvent(url: String?) {
            val params = ScreenNameParams().apply {
                webUrl = url
            }
            GTMUtils.pushScreenName("WebLink Screen", params)
        }

        private fun updatePageCloseBtn(cstClient: CrossSiteWebViewClient, view: WebView) {
            // currentIndex counts back from the current entry. On the first page it is 0 and the
            // close button is hidden; after one navigation it is 1 and the button shows.
            val maxIndex = view.copyBackForwardList().currentIndex
            cstClient.webViewPage.setPageCloseBtnVisible(maxIndex > 0)
        }
    }
}
