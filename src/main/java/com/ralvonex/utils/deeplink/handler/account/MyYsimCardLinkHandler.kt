/*
 * Handles links with host "my_ysim" by opening the native account ysim route. The caller's intent
 * flags are passed through the request builder.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated(message = "已迁移，暂勿删")
class MyYsimCardLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // intentFlags is called inside the create block, so the flag is already part of the
        // request when it reaches openInternal.
        Cable.get().openInternal(RouterRequest.create(context,"dravoro-native://account/ysim"){
            intentFlags(intentFlag)
        })
    }

    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "my_ysim" == it.host
        }
    }
}
