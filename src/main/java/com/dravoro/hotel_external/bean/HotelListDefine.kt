package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of a hotel list query: the hotels of the page, how many hotels match in all, and the
 * search id that the page's tracking and later pages refer to.
 */
@Parcelize
data class HotelListDefine(
    val searchId: String,
    val hotelCount: Int,
    val recommendList: List<HotelSimpleInfo>
) : Parcelable
