/*
 * Bundles a room filter with a pre-booking count and a total price string; tex may be null.
 */
package com.dravoro.hotel_external.bean

data class HotelRoomPackagePreBookingInfo(val filter: HotelRoomFilter,
                                          val preBookingNum: Int,
                                          val totalPrice: String,
                                          val tex: String?
)
