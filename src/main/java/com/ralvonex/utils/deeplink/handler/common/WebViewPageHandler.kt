package com.ralvonex.utils.deeplink.handler.common

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 跳转原生WebView
 */
@Deprecated("已迁移，暂勿删")
class WebViewPageHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "webview" == linkActionParseBean.host
        }
    }

    /**
     * The intent flag is not passed to the router.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        Cable.get().openInternal(
            context,
            "dravoro-h5://webview",
            mutableMapOf<String, Any?>("url" to linkActionParseBean.webviewUrl)
        )
    }
}
