/*
 * Parcelable banner entry carrying a title, a subtitle and a url string.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelActivityBannerInfo(
    val title: String,
    val subTitle: String,
    val url: String
) : Parcelable
