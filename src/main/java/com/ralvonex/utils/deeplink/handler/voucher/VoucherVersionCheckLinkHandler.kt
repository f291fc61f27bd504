/*
 * Opens voucher details for links with host "voucher" and passes the bean's voucherToken as
 * voucher_token. The bean's is_dialog flag picks between a dialog route and a full page route.
 */
package com.ralvonex.utils.deeplink.handler.voucher

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 *Desc  : 电子券跳转
 */
class VoucherVersionCheckLinkHandler : LinkHandler {
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { bean -> "voucher" == bean.host }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The dialog route is opened through openExternal and the page route through openInternal;
        // each is built as a RouterRequest carrying the same extra parameters.
        if (linkActionParseBean.is_dialog) {
            Cable.get().openExternal(RouterRequest.create(context, "dravoro-native://account/voucher_detail_dialog", {
                extraParams(mutableMapOf("voucher_token" to linkActionParseBean.voucherToken))
            }))
        } else {
            Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://account/voucher_detail") {
                extraParams(mutableMapOf("voucher_token" to linkActionParseBean.voucherToken))
            })
        }
    }
}
