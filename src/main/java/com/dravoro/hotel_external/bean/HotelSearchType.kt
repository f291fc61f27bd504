package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class HotelSearchType(val type : String) : Parcelable {
    Current_Location("location"),
    CITY("city"),
    HOTEL("hotel"),
    POI("poi");

    companion object {
        private val VALUES = values()

        // Picks the first type whose name contains the value, ignoring case; defaults to CITY.
        fun parse(value: String?) : HotelSearchType {
            // Declaration order decides ties. A fragment like "c" matches "location" before
            // "city", so reordering the entries changes what parse returns.
            for (item in VALUES) {
                if (value != null && item.type.contains(value, true)) {
                    return item
                }
            }
            return CITY
        }
    }
}
