package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The pictures of one category of a hotel's album (e.g. rooms, lobby). */
@Parcelize
data class HotelPictureList(
    val typeName: String,
    val picUrlList: List<String>
) : Parcelable
