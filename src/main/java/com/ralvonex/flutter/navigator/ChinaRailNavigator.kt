package com.ralvonex.flutter.navigator

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * China rail Flutter pages for Java callers. The passenger page answers through
 * ChinaRailChannel ("setPassengerResult": passenger_info JSON + isUpdate) and its pop result.
 */
object ChinaRailNavigator {

    /** Add / edit passenger page (route assumed, see /tmp/team/assumed-paths.md). */
    const val ROUTE_PASSENGER_INFO = "/china_rail/passenger_info"

    @JvmStatic
    fun navigateToChinaRailPassengerInfo(
        navigator: FlutterAdd2AppNavigator,
        map: Map<String, Any>?,
        postCallBack: ((result: Any?) -> Unit)?,
    ) {
        navigator.pushNamed(ROUTE_PASSENGER_INFO, arguments = map, popResultCallback = postCallBack)
    }
}
