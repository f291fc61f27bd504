/*
 * Watches WebView URLs for the bind-password success marker. On a match it posts an event to
 * refresh the account's login ways, closes the page and reports the URL as handled.
 */
package com.ralvonex.activity.webview.interceptor

import android.webkit.WebView
import com.dravoro.account_external.eventbus.RefreshAccountLoginWaysEvent
import com.dravoro.base_library.utils.EventBusHelper
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor

/**
 * 在绑定密码页面 返回结果的拦截器
 */
class BindPwdUrlInterceptor(private val pageUiController: IPageUiController) : IWebViewUrlInterceptor {

    override fun destroy() {
        super.destroy()
    }

    override fun intercept(view: WebView, url: String): Boolean {
        // Substring match, so the marker counts anywhere in the URL, including inside a query
        // string.
        return if (url.contains("dravoro://app/bindSetPwd_suc")){
            //绑定成功，刷新登录方式
            EventBusHelper.postEvent(RefreshAccountLoginWaysEvent())
            pageUiController.closePage()
            true
        }else{
            false
        }
    }
}
