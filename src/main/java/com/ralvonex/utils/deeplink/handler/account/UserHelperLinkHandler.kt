/*
 * Routes links with host "helper_center" to the native help center page through the router.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 帮助中心
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class UserHelperLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // The request is created without a configuration block, so it carries only the context and
        // the route, with no extra parameters and no intent flags.
        Cable.get().openInternal(
            RouterRequest.create(
                context, "dravoro-native://common/help_center"
            )
        )
    }

    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        // The host "helper_center" is spelled differently from the route segment help_center;
        // matching uses only the host spelling.
        return {
            "helper_center" == it.host
        }
    }
}
