/*
 * Parcelable card entry pairing a type string with NearbyDefine data, which may be null.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelCardData(
    val type: String,
    val data: NearbyDefine?
) : Parcelable
