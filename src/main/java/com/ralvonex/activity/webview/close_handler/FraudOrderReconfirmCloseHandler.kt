/*
 * When the page was opened on a fraud reconfirm URL and it did not fail to load, closing is handed
 * to the page's own script and reported as handled; otherwise it returns false and does nothing.
 */
package com.ralvonex.activity.webview.close_handler

import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler
import com.ralvonex.activity.webview.interceptor.FraudReconfirmInterceptor

class FraudOrderReconfirmCloseHandler(
    private val webViewPage: IWebViewPage
) : IWebViewPageCloseHandler {
    override fun handlePageClose(): Boolean {
        return if (
            FraudReconfirmInterceptor.isFraudReconfirmUrl(
                webViewPage.getInitialUrl()
            )
            && !webViewPage.isPageLoadFailed()
            ) {
            webViewPage.getWebView().loadUrl("javascript:initLeavePageAtApp()")
            true
        } else {
            false
        }
    }
}
