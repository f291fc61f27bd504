/*
 * Parcelable hotel policy entry; contentList holds nested entries of the same type, so items form
 * a tree.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelPolicyItem(
    val title: String,
    val iconUrl: String? = null,
    val detail: String,
    val styleType: String,
    val color: String,
    val contentList: List<HotelPolicyItem>
) : Parcelable {
    companion object {
        /**
         * styleType value for bed style, kept as a string.
         */
        const val BED_STYLE_TYPE = "1"
    }
}
