package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.webkit.WebView
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.biz.OrderBiz
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity

class GoBackUrlInterceptor(
    private val context: Context,
    private val pageUiController: IPageUiController
) : IWebViewUrlInterceptor {

    override fun intercept(view: WebView, url: String): Boolean {
        if (url.contains("dravoro://app/goback")) {
            if (url.contains("needReload=true")) {
                OrderBiz.refreshBookingList()
                NewOrderDetailActivity.refreshOrderDetail(context)
            }
            pageUiController.goBack()
            // Returning true keeps the web view from loading the goback link itself.
            return true

        }
        return false
    }

}
