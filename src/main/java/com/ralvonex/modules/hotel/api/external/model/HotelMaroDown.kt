/*
 * Parcelable data holder pairing a type and content string with Props, plus four box-position
 * string constants.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelMaroDown(
    val type: String,
    val content: String,
    val props: Props
) : Parcelable {
    companion object {
        const val BOX_POSITION_START_END = "start_end"
        const val BOX_POSITION_MIDDLE = "middle"
        const val BOX_POSITION_START = "start"
        const val BOX_POSITION_END = "end"
    }
}
