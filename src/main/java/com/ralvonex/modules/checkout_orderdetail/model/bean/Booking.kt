/*
 * Holds one booking's times, stations, seat, vehicle and vertical text; every field may be null.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class Booking(
    val arrival_time: String?,
    val booking_id: String?,
    val departure_time: String?,
    val od_station: String?,
    val seat_type: String?,
    val vehicle_no: String?,
    val vertical_name: String?
)
