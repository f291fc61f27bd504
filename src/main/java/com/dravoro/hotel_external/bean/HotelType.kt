/*
 * Parcelable hotel category with a numeric star value and its text description.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelType(
    val categoryName:String,
    val star:Int,
    val starDescription:String
):Parcelable
