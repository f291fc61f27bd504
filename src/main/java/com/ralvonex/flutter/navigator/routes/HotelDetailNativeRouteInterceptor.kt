/*
 * Redirects the native hotel detail route to the Flutter hotel detail page through
 * RouterUtils.jumpToPage. It copies hotel_id, check_in and check_out and adds fixed occupancy
 * values.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils

class HotelDetailNativeRouteInterceptor : FlutterNativeRouteInterceptor {

    companion object {
        private const val ROUTE_NAME = "dravoro://hotels/view_hotel_api_detail"
        const val SATYCATION_VERTICAL_PAGE = "Staycation Vertical Page - Listing"
    }

    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        return try {
            if (routeName == ROUTE_NAME) {
                // Each argument is used only if it is a String; a null map or a non-string value
                // becomes "" in the map below.
                val hotelId = arguments?.get("hotel_id") as? String
                val checkIn = arguments?.get("check_in") as? String
                val checkOut = arguments?.get("check_out") as? String

                // room_num 1, adult_num 2 and an empty age are always sent, whatever the caller
                // passed.
                RouterUtils.jumpToPage(
                    activityContext, "dravoro-flutter://hotels/hotel_api_detail_page", mutableMapOf(
                        "hotel_id" to (hotelId ?: ""),
                        "check_in" to (checkIn ?: ""),
                        "check_out" to (checkOut ?: ""),
                        "room_num" to 1,
                        "adult_num" to 2,
                        "age" to "",
                    )
                )

                return true
            }
            return false
        } catch (e: Exception) {
            // Any exception during the jump makes the method report the route as not handled.
            false
        }
    }
}
