/*
 * Opens the native coupons page for links with host "coupons". The coupon code from the parsed
 * link and the caller's intent flags travel on one router request.
 */
package com.ralvonex.utils.deeplink.handler.account

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 优惠劵页面deeplink
 *
 */
@Deprecated(message = "已迁移，暂勿删")
class PromotionLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        Cable.get().openInternal(
            RouterRequest.create(context, "dravoro-native://account/coupons") {
                // The bean's couponCode is sent as is under the key "code", in a map that holds
                // only that entry.
                extraParams(mutableMapOf("code" to linkActionParseBean.couponCode))
                intentFlags(intentFlag)
            }
        )

    }

    override fun getHandledCondition(): ((LinkActionParseBean) -> Boolean) {
        return {
            "coupons" == it.host
        }
    }
}
