/*
 * Carries a hotel's name and address, each with a second origin form, and exposes them either as a
 * HotelAddress model or as a mutable key-value map.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PositionCardInfo(
    @SerializedName("hotel_name") val hotelName: String?,
    @SerializedName("origin_hotel_name") val originHotelName: String?,
    @SerializedName("hotel_address") val hotelAddress: String?,
    @SerializedName("origin_hotel_address") val originHotelAddress: String?
) : Parcelable,Serializable{

    /**
     * Each field goes through getStringValue and is passed in the order name, origin name,
     * address, origin address.
     */
    fun toModel(): HotelAddress {
        return HotelAddress(
            hotelName.getStringValue(),
            originHotelName.getStringValue(),
            hotelAddress.getStringValue(),
            originHotelAddress.getStringValue()
        )
    }

    /**
     * The map keys repeat the JSON names from the SerializedName annotations, so the map matches
     * the wire format.
     */
    fun toMutableMap(): MutableMap<String,Any> {
        return mutableMapOf(
            "hotel_name" to hotelName.getStringValue(),
            "origin_hotel_name" to originHotelName.getStringValue(),
            "hotel_address" to hotelAddress.getStringValue(),
            "origin_hotel_address" to originHotelAddress.getStringValue()
        )
    }

}
