package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 酒店推荐详情
 */
@Parcelize
data class HotelRecommendDetailInfo(
    val title: String? = null,
    val picUrl: String? = null,
    val recommend: String,
) : Parcelable
