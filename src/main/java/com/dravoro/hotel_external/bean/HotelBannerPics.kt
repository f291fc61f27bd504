package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The detail page banner: how many pictures the hotel has and their urls. */
@Parcelize
data class HotelBannerPics(val count: Int, val picUrlList: List<String>?) : Parcelable
