package com.ralvonex.activity.webview

import android.app.Activity
import android.webkit.WebView
import com.dravoro.router.Cable
import com.dravoro.router.ParseResult
import com.ralvonex.bean.LinkActionParseBean

/**
 * Acts on a link a help/chat page opened, once Cable has parsed it.
 */
object WebViewActionHandler {

    /**
     * Same decision as [WebViewInterceptChecker]: a web result loads in [webView] (http(s) links as
     * the checker resolved them), anything else opens the page Cable routes [url] to.
     */
    fun dealReloadUrl(
        activity: Activity,
        webView: WebView,
        url: String,
        parseResult: ParseResult,
        linkActionParseBean: LinkActionParseBean
    ) {
        val result = WebViewInterceptChecker().resolveParseResult(url, parseResult, linkActionParseBean)
        activity.runOnUiThread {
            if (result is UrlParseResult.WebView && result.url.startsWith("http", true)) {
                webView.loadUrl(result.url)
            } else {
                Cable.get().openExternal(activity, url)
            }
        }
    }
}
