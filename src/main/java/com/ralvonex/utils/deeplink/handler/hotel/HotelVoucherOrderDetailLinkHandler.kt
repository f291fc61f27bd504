/*
 * Matches deep-link actions by host and, once one matches, passes the order number to
 * HotelVoucherNavigator through the shared Flutter add-to-app navigator.
 */
package com.ralvonex.utils.deeplink.handler.hotel

import android.content.Context

import com.dravoro.cs_flutter.FlutterManager
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.flutter.navigator.HotelVoucherNavigator
import com.ralvonex.utils.deeplink.manager.LinkHandler

class HotelVoucherOrderDetailLinkHandler : LinkHandler {
    override fun getHandledCondition(): (action: LinkActionParseBean) -> Boolean = { linkActionParseBean ->
        linkActionParseBean.host == "hotel_voucher_order_detail"
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // The order number is passed under the key order_no, and no other field of the parsed link
        // is forwarded.
        val params = mapOf("order_no" to linkActionParseBean.orderNo)
        HotelVoucherNavigator.navigateToHotelVoucherOrderDetail(
            FlutterManager.getInstance().flutterAdd2AppNavigator,
            params
        )
    }

}
