/*
 * Opens the voucher store selection page for links with host voucher_fnb_select_store. It passes
 * id, activityId (empty when null) and both language fields to FnbInternalPageParamsPair, then
 * routes to the returned page with request code 111; the intent flag is not used.
 */
package com.ralvonex.utils.deeplink.handler.fnb

import android.content.Context
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.utils.deeplink.manager.LinkHandler

class VoucherFnbSelectStoreLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        FnbInternalPageParamsPair.getVoucherFnbSelectStore(
            linkActionParseBean.id,
            linkActionParseBean.activityId ?: "",
            linkActionParseBean.merchantLanguage,
            linkActionParseBean.orderLanguage
        ).also {
            Cable.get().openInternal(
                RouterRequest.create(context, it.first) {
                    // Entries with null values are dropped, because the extra map holds only
                    // non-null Any values.
                    extraParams(
                        it.second.entries.mapNotNull { e -> e.value?.let { v -> e.key to v } }.toMap(mutableMapOf<String, Any>())
                    )
                    requestCode(111)
                }
            )
        }
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { it.host == "voucher_fnb_select_store" }
}
