/*
 * Parcelable sort or filter option holding an id, a title and English title, and an integer
 * selection type.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSortFilter(
    val id: String,
    val title: String,
    val titleEn: String,
    val selectType: Int
) : Parcelable
