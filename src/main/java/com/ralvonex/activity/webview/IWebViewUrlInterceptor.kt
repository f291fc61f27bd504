/*
 * Contract for URL interceptors that may block, may throw InterruptedException, and can optionally
 * release resources.
 */
package com.ralvonex.activity.webview

import android.webkit.WebView

/**
 * webview中url拦截器。
 */
interface IWebViewUrlInterceptor{

    /**
     * 需要执行在子线程中，可以执行耗时操作。
     * @return true：表示在intercept中完整处理该url的跳转，切记调用webviewPage.closePage等方法，关闭页面。
     */
    @Throws(InterruptedException::class)
    fun intercept(view: WebView, url:String):Boolean

    fun destroy() {
    }

}
