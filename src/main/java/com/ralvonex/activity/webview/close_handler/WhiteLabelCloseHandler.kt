/*
 * Closes the page directly and returns true when the history entry just before the current one has
 * a URL containing transfer-white-label; otherwise it returns false and leaves closing to the
 * caller.
 */
package com.ralvonex.activity.webview.close_handler

import android.webkit.WebBackForwardList
import android.webkit.WebView
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.IWebViewPageCloseHandler

class WhiteLabelCloseHandler(
    private val webViewPage: IWebViewPage
) : IWebViewPageCloseHandler {

    override fun handlePageClose(): Boolean {
        return if (getPreviousUrl(webViewPage.getWebView()).contains("transfer-white-label")) {
            webViewPage.closePage()
            true
        } else false
    }

    private fun getPreviousUrl(webView: WebView): String {
        val webBackForwardList: WebBackForwardList = webView.copyBackForwardList()
        if (webBackForwardList.size != 0) {
            // Reads the entry one step back from the current index; an empty list or a null item
            // gives an empty string, which never matches.
            val historyItem = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1)
            if (historyItem != null) return historyItem.url
        }
        return ""
    }
}
