/*
 * Pairs an icon URL with its top text, parcelable for Android Bundles.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelRemindInfo(
    val iconUrl: String,
    val topText: String,
) : Parcelable
