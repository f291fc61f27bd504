/*
 * Closes the page when a web URL points at the app-download path, and reports it as handled; no
 * download is started here.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.dravoro.base.business.util.DravoroDomainValidator
import com.dravoro.base.business.util.UrlUtils
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

class DownloadUrlInterceptor(private val context: Context, private val pageUiController: IPageUiController) : IWebViewUrlInterceptor {
    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        // A parse failure leaves uri null, and that null is what gets passed to isTestUrl.
        var uri: Uri? = null
        try {
            uri = Uri.parse(url)
        } catch (e: Exception) {

        }
        // Two conditions must both hold: either the online-URL check or the test-URL check, and
        // the path text.
        return if ((UrlUtils.isOnlineWebUrl(url) || DravoroDomainValidator.isTestUrl(uri)) && url.contains("/tetris/appdownload/default")) {
            pageUiController.closePage()
            true
        } else
            false
    }
}
