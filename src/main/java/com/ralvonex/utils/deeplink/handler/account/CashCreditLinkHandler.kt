/*
 * Opens the native gift card page for parsed links whose host is "giftcard". The caller's intent
 * flags are forwarded on the router request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated(message = "已迁移，暂勿删")
class CashCreditLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(RouterRequest.create(context,"dravoro-native://account/giftcard"){
            intentFlags(intentFlag)
        })
    }

    /**
     * The comparison is exact and case-sensitive, so a host such as "GiftCard" does not match this
     * handler.
     */
    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "giftcard" == it.host
        }
    }
}
