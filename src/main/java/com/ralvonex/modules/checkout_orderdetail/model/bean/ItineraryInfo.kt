/*
 * Itinerary for an order: order number, transportation id and a list of routes that may be null.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class ItineraryInfo(
    val order_no: String?,
    val route_list: List<Route>?,
    val transportation_id: String?
)
