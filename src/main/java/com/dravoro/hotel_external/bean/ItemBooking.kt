/*
 * Parcelable data class holding three non-null strings: img, title and content.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemBooking(
    val img: String,
    val title: String,
    val content: String
): Parcelable
