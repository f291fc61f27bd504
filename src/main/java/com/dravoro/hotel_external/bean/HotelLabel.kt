package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A label shown on a hotel (recommend tag, list tag, voucher tag): its text, icon and colours. */
@Parcelize
data class HotelLabel(
    val type: String,
    val displayName: String,
    val iconUrl: String,
    val textColor: Int,
    val bgColor: Int
) : Parcelable
