package com.ralvonex.flutter.navigator

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * Opens the Flutter pages of hotel vouchers and of point-to-point transport (rail, bus, ferry).
 */
object HotelVoucherNavigator {

    /** Hotel voucher order detail; [params] carries "order_no". */
    @JvmStatic
    fun navigateToHotelVoucherOrderDetail(navigator: FlutterAdd2AppNavigator, params: Map<String, Any?>) {
        navigator.pushNamed("dravoro-flutter://hotels/hotel_voucher_order_detail_page", params)
    }

    /** Point-to-point vertical home; [params] carries "product_type" (and "product_sub_type"). */
    @JvmStatic
    fun navigateToPtp(navigator: FlutterAdd2AppNavigator, params: Map<String, Any?>) {
        navigator.pushNamed("dravoro-flutter://ptp/home", params)
    }
}
