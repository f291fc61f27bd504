package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key is hotelCity while the property is searchAssociateInfo, so renaming either side
 * breaks Gson mapping.
 */
@Parcelize
data class Schedule(
    @SerializedName("hotelCity")
    val searchAssociateInfo:SearchAssociateInfo,
    val filter: HotelRoomFilter,
    // Business-travel toggle of the hotel search (vertical page / list page); null = never set.
    val isBusinessTravel: Boolean? = null
) : Parcelable {
    /** Positional form the hotel pages use: (destination, business travel, room filter). */
    constructor(searchAssociate: SearchAssociateInfo, isBusinessTravel: Boolean?, roomFilter: HotelRoomFilter) :
        this(searchAssociate, roomFilter, isBusinessTravel)
}
