/*
 * Pairs an icon reference with a description, as a Parcelable value.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationDefine(
    val icon: String,
    val desc: String,
) : Parcelable
