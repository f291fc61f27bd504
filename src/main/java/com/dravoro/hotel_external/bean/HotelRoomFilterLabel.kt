/*
 * Describes one labelled filter option as a Parcelable value, grouped by its type string.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only nameEn has a default value.
 */
@Parcelize
data class HotelRoomFilterLabel(
    val name: String,// 标签名
    val value: String,// 标签值
    val nameEn: String = "",// 标签名(英文)
    val type: String,// 标签集合值
    val iconURl: String,// 集合图标地址
): Parcelable{
    /**
     * Typed as a String so it matches the type field directly.
     */
    companion object{
        // 标签集合:房间加
        const val FILTER_TYPE_ROOM_PLUS = "1"
    }
}
