/*
 * Catches the feedback link, opens the native ask page, pushes a help-center analytics event and
 * reports the URL as handled.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.webkit.WebView
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.router.Cable
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

/**
 * 反馈页面
 */
class FeedbackUrlInterceptor(private val context: Context) : IWebViewUrlInterceptor {
    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        // Substring match, so the link counts anywhere in the URL; any other URL is left to the
        // next handler.
        return if (url.contains("dravoro://app/feedback")) {
            Cable.get().openInternal(context, "dravoro-native://common/ask_dravoro")
            GTMUtils.pushEvent(ScreenConstant.HELP_CENTER, "Ask Dravoro Button Clicked")
            true
        } else {
            false
        }
    }
}
