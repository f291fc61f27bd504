/*
 * Attaches this feature's close behaviour and bridge methods to a page. Register first adds two
 * page-close handlers to the page and then installs the "valuePack" namespace. Its only
 * implemented method, "refund", refreshes the booking list and completes without reading its
 * arguments. Every other name is answered as not implemented.
 */
package com.ralvonex.init.webview

import com.dravoro.jsbridge.CompleteHandler
import com.dravoro.jsbridge.JSCallNativeHandler
import com.dravoro.jsbridge.DravoroJSBridge
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.JSBridgeRegister
import com.ralvonex.activity.webview.close_handler.FraudOrderReconfirmCloseHandler
import com.ralvonex.activity.webview.close_handler.WhiteLabelCloseHandler
import com.ralvonex.biz.OrderBiz

class ValuePackJSBridgeRegister : JSBridgeRegister {
    override fun register(dravoroJSBridge: DravoroJSBridge, webViewPage: IWebViewPage) {
        webViewPage.registerPageCloseHandler(WhiteLabelCloseHandler(webViewPage))
        webViewPage.registerPageCloseHandler(
            FraudOrderReconfirmCloseHandler(webViewPage)
        )
        dravoroJSBridge.register("valuePack", object : JSCallNativeHandler {
            override fun handle(
                methodName: String,
                arguments: Any?,
                completeHandler: CompleteHandler,
            ) {
                when (methodName) {
                    "refund" -> {
                        // No refund is performed here; the call only asks OrderBiz to reload the
                        // bookings.
                        OrderBiz.refreshBookingList()
                        completeHandler.complete()
                    }

                    else -> completeHandler.notImplemented()
                }
            }

        })
    }
}
