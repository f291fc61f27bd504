package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//点评相关tag标签
@Parcelize
data class HotelEstimateLabel(
    val label: String,
    val displayName: String
) : Parcelable
