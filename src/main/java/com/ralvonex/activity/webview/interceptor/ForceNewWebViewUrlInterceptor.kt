/*
 * Reopens a link in a separate web view screen when its query has force_new_webview=true.
 * intercept parses the URL and closes the current page if it would be left blank. It then rebuilds
 * the query without that flag, adds use_dravoro_webview=true and sends the result to the internal
 * webview route through Cable. It returns true when the URL was consumed; any other flag value, or
 * a parse or routing exception, returns false so the current web view keeps the URL.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.router.Cable
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.activity.webview.util.Utils

class ForceNewWebViewUrlInterceptor(
    private val context: Context,
    private val pageUiController: IPageUiController
) : IWebViewUrlInterceptor {

    override fun intercept(view: WebView, url: String): Boolean {
        try {
            val target = Uri.parse(url)

            // Only the text true (any case) turns this on; a missing parameter reads as false.
            if (target.getQueryParameter(FORCE_NEW_WEBVIEW).toBoolean()) {

                if (Utils.willProduceWhiteWebPage(view)) {
                    pageUiController.closePage()
                }

                val names = target.queryParameterNames // readonly
                val newNames = names.toMutableSet()
                // Dropping the flag means the rebuilt URL no longer matches this branch.
                newNames.remove(FORCE_NEW_WEBVIEW)

                // reuse query
                val newUri = target.buildUpon()
                    .clearQuery()
                newNames.forEach {
                    // getQueryParameter returns only the first value for a name, so a=1&a=2
                    // becomes a=1.
                    newUri.appendQueryParameter(it, target.getQueryParameter(it))
                }

                newUri.appendQueryParameter("use_dravoro_webview", "true")
                val finalUrl = newUri.build().toString()

                LogUtil.d("ForceNewWebViewUrlInterceptor", finalUrl)
                Cable.get().openInternal(
                    context,
                    "dravoro-h5://webview",
                    mapOf("url" to finalUrl)
                )
                return true
            }

        } catch (exception: Exception) {
            LogUtil.d("ForceNewWebViewUrlInterceptor", exception.stackTraceToString())
        }
        return false
    }

    companion object {
        const val FORCE_NEW_WEBVIEW = "force_new_webview"
    }
}
