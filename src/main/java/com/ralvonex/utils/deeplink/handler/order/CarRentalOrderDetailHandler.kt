/*
 * Opens the Flutter car rental order details page for links with host "car-rentals-order-details",
 * passing the order identifiers from the parsed link as route parameters.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

@Deprecated("已迁移，暂勿删")
class CarRentalOrderDetailHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Values are typed Any?, so both keys are sent even when null; bookingNo takes the bean's
        // orderNo.
        val params: MutableMap<String, Any?> = HashMap()

        params["orderGuid"] = linkActionParseBean.orderGuid
        params["bookingNo"] = linkActionParseBean.orderNo

        Cable.get().openInternal(context, "dravoro-flutter://car_rental/order_details", params)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return {
            it.host == "car-rentals-order-details"
        }
    }
}
