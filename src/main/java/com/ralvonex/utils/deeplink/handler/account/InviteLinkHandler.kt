/*
 * Handles registration invite links: a host of "invite" opens the native invite page, and the
 * caller's intent flags are applied to the router request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 注册邀请码deeplink
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class InviteLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(
            RouterRequest.create(context, "dravoro-native://account/invite") {
                intentFlags(intentFlag)
            }
        )
    }

    /**
     * Only the host is compared, so any two parsed links with host "invite" match here whatever
     * their other fields hold.
     */
    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "invite" == it.host
        }

    }
}
