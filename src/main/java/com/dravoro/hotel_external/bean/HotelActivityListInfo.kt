package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description: 酒店活动列表含Banner
 *
 */
@Parcelize
data class HotelActivityListInfo(
    val total: Int,
    val activities: List<HotelActivityInfo>,
    val bannerUrl: String?,
) : Parcelable
