/*
 * Check-in and check-out strings plus a nullable hotel, made Parcelable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XSellCityDate(
    val hotel: SearchAssociateInfo?,
    val checkIn: String,
    val checkOut: String
) : Parcelable
