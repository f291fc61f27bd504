/*
 * Parcelable data class holding three non-null strings: type, tagName and iconUrl.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelVoucherInfoTag(
        val type : String,
        val tagName : String,
        val iconUrl : String) : Parcelable
