/*
 * One review image: an id plus resized and plain URLs, parcelable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelReviewImage(
    val id: Long,
    val resizeUrl: String,
    val url: String
) : Parcelable
