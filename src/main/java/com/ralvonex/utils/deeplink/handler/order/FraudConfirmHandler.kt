/*
 * Opens a webview for links with host "fraudconfirm", first forcing the platform query parameter
 * to "app" on the target URL.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.activity.webview.ui.WebViewActivity
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.StringUtils
import com.ralvonex.utils.deeplink.manager.LinkHandler

class FraudConfirmHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // This writes back into the shared bean, so later readers see the rewritten URL, e.g.
        // "...?platform=web" becomes "...?platform=app".
        linkActionParseBean.webviewUrl =
            StringUtils.appendOrReplaceQueryParameters(linkActionParseBean.webviewUrl, "platform", "app")
        // A null URL is sent as an empty string.
        val builder = RouterRequest.create(context, "dravoro-h5://webview") {
            extraParams(mutableMapOf(Pair("url", linkActionParseBean.webviewUrl.orEmpty())))
        }
        Cable.get().openInternal(builder)
        LogUtil.d("FraudConfirmHandler", "context = $context")
        // The new page is opened before the current webview is finished, so the fraud page
        // replaces it.
        if (context is WebViewActivity) {
            context.finish()
        }
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { it.host == "fraudconfirm" }
    }
}
