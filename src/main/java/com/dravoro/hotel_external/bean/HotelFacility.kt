/*
 * Parcelable facility entry with name, icon URL, optional display value and stress level.
 */
package com.dravoro.hotel_external.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class HotelFacility(
        val name: String,
        val iconUrl: String,
        // 具体的值 e.g. 前台 24小时营业
        val value: String? = null,
        val stress: Int? = 0
) : Parcelable {
    companion object {
        /**
         * stress defaults to 0; this constant names level 1.
         */
        const val STRESS_LINE = 1
    }
}
