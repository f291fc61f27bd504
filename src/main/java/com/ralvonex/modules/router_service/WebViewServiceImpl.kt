/*
 * Opens help center and web view pages by building RouterRequests for Cable. Both startWebViewPage
 * overloads target the same h5 webview route.
 */
package com.ralvonex.modules.router_service

import android.content.Context
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IWebViewService::class], key = ["WebViewService"])
class WebViewServiceImpl : IWebViewService {
    override fun startHelpCenterPage(context: Context) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://common/help_center"))
    }

    /**
     * Passes the URL, which may be null, and the title visibility as the string "true" or "false"
     * in the extra params.
     */
    override fun startWebViewPage(context: Context, webViewUrl: String?, titleViewVisible: Boolean) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-h5://webview") {
            extraParams(mutableMapOf(Pair("url", webViewUrl), Pair("title_visible", titleViewVisible.toString())))
        })
    }

    /**
     * Omits title_visible entirely, leaving its handling to the receiving route.
     */
    override fun startWebViewPage(context: Context, webViewUrl: String?) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-h5://webview") {
            extraParams(mutableMapOf(Pair("url", webViewUrl)))
        })
    }
}
