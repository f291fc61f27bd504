package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * room package info
 */
@Parcelize
data class RoomPackageInfo(
    val rateCode: String,
    val rateName: String,
    val rateToken: String,
    val hotelId:Long,
    val roomId:Long,
    val rateContentList: List<HotelRoomLabel>,
    val packageQuoteList: List<RoomPackagePriceInfo>,
    val labelFilterList: List<String>,
) : Parcelable
