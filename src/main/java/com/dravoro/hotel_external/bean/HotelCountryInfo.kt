/*
 * Immutable, Parcelable country record holding an id, a name and a countyType.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the three constructor properties are written to the parcel.
 */
@Parcelize
data class HotelCountryInfo(
    val countryId: String,
    val countryName: String,
    val countyType: String
) : Parcelable {
}
