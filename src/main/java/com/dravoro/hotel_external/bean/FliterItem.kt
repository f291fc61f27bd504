/*
 * Parcelable filter option pairing a display name with a value and a selection flag.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FliterItem(
    val name: String, //名称
    val value: String,
    val nameEn:String = "",
    val isSelected: Boolean = false
) : Parcelable
