/*
 * Shows the booking combine dialog for links with host "combine_booking", passing the order number
 * and combine type read from the parsed link.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.order_detail.view.BookingCombineDialog
import com.ralvonex.utils.deeplink.manager.LinkHandler

class CombineBookingHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Both values come straight from the bean without checks, so any null or empty handling is
        // left to the dialog.
        BookingCombineDialog.startCombineDialog(context, linkActionParseBean.orderNo, linkActionParseBean.combineType)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { it.host == "combine_booking" }
    }
}
