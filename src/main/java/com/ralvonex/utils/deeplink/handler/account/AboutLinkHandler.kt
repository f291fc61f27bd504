/*
 * Matches parsed deep links whose host is "about" and, in handle, opens the native about page
 * through the router. The caller's intent flags are carried on the request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 关于 scheme
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class AboutLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // The builder block runs against the request being created, so intentFlags attaches the
        // incoming flag value to this navigation.
        Cable.get().openInternal(RouterRequest.create(context,"dravoro-native://common/about"){
            intentFlags(intentFlag)
        })
    }

    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "about" == it.host
        }
    }
}
