/*
 * Parcelable hotel coordinates, kept as strings rather than numbers.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelPosition(
    val longitude: String,
    val latitude: String
) : Parcelable
