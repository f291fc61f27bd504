/*
 * Pairs a room type with a flag for whether it is included.
 */
package com.dravoro.hotel_external.bean

data class HotelEstimateRoomType(
    val roomType: HotelRoomType,
    val isInclude: Boolean
)
