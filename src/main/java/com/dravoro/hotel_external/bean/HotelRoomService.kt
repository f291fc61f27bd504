/*
 * Parcelable room service entry where only name is required; icon URL and value default to null.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelRoomService(
    val name: String, val iconUrl: String? = null, val value: String? = null, val stress: Int? = 0
) : Parcelable {
    companion object {
        /**
         * stress defaults to 0, so it equals this constant only when 1 is passed explicitly.
         */
        const val STRESS_LINE = 1
    }
}
