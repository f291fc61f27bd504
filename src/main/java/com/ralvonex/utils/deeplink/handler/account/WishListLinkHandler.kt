/*
 * Handles links with host "wishlist" by opening the wish page under the native consume_platform
 * route. The caller's intent flags are passed on the router request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 用户中心 wishlist
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class WishListLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(
            RouterRequest.create(context, "dravoro-native://consume_platform/wish") {
                intentFlags(intentFlag)
            }
        )
    }

    /**
     * Only an exact, case-sensitive match on "wishlist" selects this handler, while the route
     * opened in handle uses the different segment "wish".
     */
    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "wishlist" == it.host
        }
    }
}
