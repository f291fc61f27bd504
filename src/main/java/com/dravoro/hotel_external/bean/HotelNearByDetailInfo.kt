package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A place near the hotel (attraction, station...): its name and where it is, when known. */
@Parcelize
data class HotelNearByDetailInfo(val name: String, val position: HotelPosition?) : Parcelable
