/*
 * One hotel review: reviewer, time, score, room type, text, photos and favour state.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so HotelRoomType must be Parcelable too.
 */
@Parcelize
data class HotelEstimateItemInfo(
    val estimateItemId: String,
    val headUrl: String,
    val name: String,
    val dateTime: Long,
    val score: String,
    val roomType: HotelRoomType,
    val checkInInfo: String,
    val content: String,
    val picUrlList: List<String>,
    val favourCount: Int,
    val isFavour: Boolean

) : Parcelable
