package com.ralvonex.activity.webview.interceptor

import android.webkit.WebView
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

/**
 * Intercept when token invalid in some H5 page and open the login flow.
 */
class TokenInvalidUrlInterceptor(val webViewPage: IWebViewPage) : IWebViewUrlInterceptor {
    /**
     * Returning true tells the page the URL was consumed, so the WebView never tries to load the
     * custom scheme itself.
     */
    override fun intercept(view: WebView, url: String): Boolean {
        if (url.contains("dravoro://app/token_invalid")) {
            val params = LoginRequestParams(true, url, null)
            LoginContract(webViewPage, params).create()
            return true
        }

        return false
    }

    
}
