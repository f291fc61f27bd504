/*
 * Last-resort interceptor that asks WebViewInterceptChecker how to treat a URL. A WebView result
 * with an http(s) URL is left for the WebView to load. Any other result goes to the companion's
 * redirect, which may close a blank page, reports deeplink attribution and opens the URL
 * externally. A trace id is attached when one is obtained.
 */
package com.ralvonex.activity.webview.interceptor

import android.webkit.WebView
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.activity.webview.UrlParseResult
import com.ralvonex.activity.webview.WebViewInterceptChecker
import com.ralvonex.activity.webview.util.Utils
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor

/**
 * 兜底的url拦截器
 */
class FallbackUrlInterceptor(private val webViewPage: IWebViewPage) : IWebViewUrlInterceptor {
    /**
     * Owned here and released in destroy.
     */
    private val interceptChecker = WebViewInterceptChecker()


    override fun destroy() {
        interceptChecker.destroy()
    }

    fun redirectNativePage(webViewPage: IWebViewPage, url: String): Boolean {
        Companion.webPageRedirectNativePage(webViewPage, url)
        return true
    }

    override fun intercept(view: WebView, url: String): Boolean {
        val urlParse = LinkActionParseBiz.parseDravoroLinkAction(url)
        // A WebView result may carry a URL other than the input; the non-http case redirects to
        // that URL. Other redirects to the original URL.
        return when (val intentIntercept = interceptChecker.checkNeedIntercept(webViewPage, url, urlParse)) {
            is UrlParseResult.WebView -> {
                if (url.startsWith("http", true)) {
                    //网页不拦截
                    false
                } else {
                    redirectNativePage(webViewPage, intentIntercept.url)
                }
            }
            is UrlParseResult.Other -> redirectNativePage(webViewPage, url)
        }
    }


    companion object {
        fun webPageRedirectNativePage(webViewPage: IWebViewPage, url: String) {
            // Closes the page first when leaving would leave a blank white web page behind.
            if (Utils.willProduceWhiteWebPage(webViewPage.getWebView())) {
                webViewPage.closePage()
            }
            // 🌟 webview 内的 DeepLink 归因入口
            KLDeeplinkFullLinkMonitor.reportEntryStart(url, "in_webview")
            // Any throwable from the handoff gives a null id, and the URL is then opened without
            // the "_dl_trace_id" extra.
            val traceId = try {
                KLDeeplinkFullLinkMonitor.reportLandingHandoff(url)
            } catch (_: Throwable) { null }
            if (!traceId.isNullOrEmpty()) {
                Cable.get().openExternal(
                    RouterRequest.Builder(webViewPage.getContext(), url)
                        .extraParams(mutableMapOf("_dl_trace_id" to traceId))
                        .build()
                )
            } else {
                Cable.get().openExternal(webViewPage.getContext(), url)
            }
        }
    }
}
