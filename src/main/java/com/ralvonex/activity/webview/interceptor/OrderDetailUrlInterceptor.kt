/*
 * For order_detail link actions, refreshes the booking list, sends a local
 * action_order_detail_finish broadcast, reopens the same URL through Cable's external route and
 * closes the current page. Other URLs are left to the web view.
 */
package com.ralvonex.activity.webview.interceptor

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravoro.router.Cable
import com.ralvonex.activity.webview.IPageUiController
import com.ralvonex.activity.webview.IWebViewUrlInterceptor
import com.ralvonex.biz.LinkActionParseBiz
import com.ralvonex.biz.OrderBiz

class OrderDetailUrlInterceptor(
    private val context: Context,
    private val pageUiController: IPageUiController
) : IWebViewUrlInterceptor {

    override fun intercept(view: WebView, url: String): Boolean {
        val action = LinkActionParseBiz.parseDravoroLinkAction(url)
        if ("order_detail" == action.host) {
            OrderBiz.refreshBookingList()
            // LocalBroadcastManager delivers this only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(
                    "action_order_detail_finish"
                )
            )
            Cable.get().openExternal(context, url)
            pageUiController.closePage()
            return true
        }
        return false
    }
}
