package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 房间标签信息
 */
@Parcelize
data class HotelRoomLabel(
    val name: String,
    val description: String,
    val iconUrl: String? = null, // 图标url
    val contentList: List<String>,

): Parcelable
