package com.ralvonex.flutter.navigator

import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator

/**
 * Opens the Flutter hotel vertical pages.
 */
object FlutterHotelNavigator {

    @JvmStatic
    @JvmOverloads
    fun navigateToHotelVertical(navigator: FlutterAdd2AppNavigator, params: Map<String, Any?>? = null) {
        navigator.pushNamed("dravoro-flutter://hotels/vertical_page", params)
    }

    /** Staycation vertical; [params] carries check_in, check_out, country_id and city_id. */
    @JvmStatic
    fun navigateToHotelStayCationVertical(navigator: FlutterAdd2AppNavigator, params: Map<String, Any?>) {
        navigator.pushNamed("dravoro-flutter://hotels/hotel_staycation_vertical_page", params)
    }
}
