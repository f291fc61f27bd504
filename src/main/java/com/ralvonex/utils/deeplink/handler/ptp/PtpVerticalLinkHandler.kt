/*
 * Forwards links with host "ptp" to PtpVerticalEntranceUtil.pushToPtp, with the product type and
 * product type id packed in a map. The class carries a Deprecated annotation, so Kotlin flags
 * every use of it.
 */
package com.ralvonex.utils.deeplink.handler.ptp

import android.content.Context

import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂无删")
class PtpVerticalLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            "ptp" == linkActionParseBean.host
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        PtpVerticalEntranceUtil.pushToPtp(
                context,
                hashMapOf<String, Any>().apply {
                    // Both keys are put on every call, whatever the link carried, and the map is
                    // passed on as built.
                    put("product_type", linkActionParseBean.product_type)
                    put("product_type_id", linkActionParseBean.product_type_id)
                }
        )
    }
}
