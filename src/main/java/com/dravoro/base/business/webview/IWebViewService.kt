/*
 * Declares how to open a web page, optionally with its title view hidden, or the help center, from
 * a given Context.
 */
package com.dravoro.base.business.webview

import android.content.Context

interface IWebViewService {

    /**
     * 跳转webview页面
     */
    fun startWebViewPage(context: Context, webViewUrl: String?)

    /**
     * 跳转webview页面
     */
    fun startWebViewPage(context: Context, webViewUrl: String?, titleViewVisible: Boolean)

    /**
     * 跳转至帮助中心
     */
    fun startHelpCenterPage(context: Context)

    companion object {
        // A compile-time constant, so it is inlined into callers.
        const val KEY = "WebViewService"
    }
}
