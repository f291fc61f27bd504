/*
 * Parcelable set of three icon URLs for a filter, one for each state, which toMap exposes as a
 * plain map.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelFilterIcon(
    val iconUrl: String,
    val selectedIconUrl: String,
    val disabledIconUrl: String
) : Parcelable {
    /**
     * Keys use the same snake_case style as HotelFilterDesc.toMap.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "icon_url" to iconUrl,
            "selected_icon_url" to selectedIconUrl,
            "disabled_icon_url" to disabledIconUrl
        )
    }
}
