package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One category of places around a hotel (e.g. transport, sights), with its places. */
@Parcelize
data class HotelNearByClassify(
    val displayName: String,
    val nearByList: List<HotelNearByDetailInfo>
) : Parcelable
