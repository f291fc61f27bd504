/*
 * Parcelable text and icon settings for a hotel filter, which toMap flattens into a string-keyed
 * map.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelFilterDesc(
    val title: String,
    val desc: String,
    val maxStarNum: Int,
    val starIconUrl: String,
    val numOneDesc: String,
    val numOverOneDesc: String,
    val cmsDescPlaceholder: String
) : Parcelable {
    /**
     * Builds a new map on each call, keyed by the snake_case form of each property name.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "desc" to desc,
            "max_star_num" to maxStarNum,
            "star_icon_url" to starIconUrl,
            "num_one_desc" to numOneDesc,
            "num_over_one_desc" to numOverOneDesc,
            "cms_desc_placeholder" to cmsDescPlaceholder
        )
    }
}
