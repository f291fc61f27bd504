/*
 * Parcelable bundle of an activity flag, a mutable tag list whose entries may be null, and
 * optional service info.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The cancel title and text default to empty strings when omitted.
 */
@Parcelize
data class HotelSrvTagList(
    val isSrvActivity: Boolean,
    val tags: MutableList<HotelSrvTags?>,
    val srvInfo: HotelSubSrvInfo?,
    val cancelTitle: String = "",
    val cancelText: String = ""
) : Parcelable
