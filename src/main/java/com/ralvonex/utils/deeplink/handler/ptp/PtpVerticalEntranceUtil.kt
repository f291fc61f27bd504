/*
 * Starts a rail flow through Flutter: each shortcut passes a fixed product type to
 * startRailVertical, which sends it under the "product_type" key in a one-entry map to
 * navigateToPtp.
 */
package com.ralvonex.utils.deeplink.handler.ptp

import com.dravoro.cs_flutter.FlutterManager
import com.ralvonex.flutter.navigator.HotelVoucherNavigator
import java.util.HashMap

object PtpVerticalEntranceUtil {
    fun startChinaRailVertical() {
        startRailVertical("railchina")
    }

    fun startEuropeRailVertical() {
        startRailVertical("raileurope")
    }

    fun startRailVertical(productType: String) {
        val map = HashMap<String, String>()
        map["product_type"] = productType
        // The navigator is read from the FlutterManager instance on every call rather than stored
        // in this object.
        HotelVoucherNavigator.navigateToPtp(FlutterManager.getInstance().flutterAdd2AppNavigator, map)
    }
}
