/*
 * Parcelable wrapper that passes a list of HotelFilter items as one value.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelFilterList(
    val filterList: List<HotelFilter>
) : Parcelable
