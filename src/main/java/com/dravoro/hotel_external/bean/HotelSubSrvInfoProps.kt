/*
 * Parcelable set of display properties for one item, covering its source and text, ordering,
 * margins, first and last flags, and styling.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSubSrvInfoProps(
    val src: String,
    val alt: String,
    val title: String,
    val order: Int,
    val marginTop: Int,
    val marginBottom: Int,
    val isFirst: Boolean,
    val isLast: Boolean,
    val size:String,
    val boxPosition:String,
    val hasStyle:Boolean,
    val color:String,
):Parcelable
