/*
 * Carries a hotel's name and address, each in two forms, as a Parcelable that can be flattened
 * into a string-keyed map.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelAddress(
    val hotelName: String,
    val originHotelName: String,
    val address: String,
    val originAddress: String,
    val nearDescription: String? = null,
    val recommendedInfo: String? = null,
) : Parcelable {
    /**
     * 转为Map类型
     */
    fun toMutableMap(): MutableMap<String, Any> {
        // Only the four required fields go in, while nearDescription and recommendedInfo are left
        // out; the map is mutable so callers can add keys.
        return mutableMapOf<String, Any>(
            "hotel_name" to hotelName,
            "origin_hotel_name" to originHotelName,
            "hotel_address" to address,
            "origin_hotel_address" to originAddress
        )
    }
}
