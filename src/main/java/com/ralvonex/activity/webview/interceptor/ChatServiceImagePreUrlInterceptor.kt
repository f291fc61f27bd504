/*
 * URLs containing the chat upload host are reopened as a new internal web page, with the full URL
 * passed as "url", and are reported as handled.
 */
package com.ralvonex.activity.webview.interceptor

import android.webkit.WebView
import com.dravoro.router.Cable
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

/**
 * 处理 聊天中查看Chat Service的流程的 interceptor
 */
class ChatServiceImagePreUrlInterceptor : IWebViewUrlInterceptor {
    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        // Plain substring check, so the host text appearing anywhere in the URL, including a
        // query, also matches.
        if (url.contains("https://v2uploads.zopim.io")) {
            Cable.get().openInternal(view.context, "dravoro-h5://webview", mutableMapOf("url" to url))
            return true
        } else {
            return false
        }
    }
}
