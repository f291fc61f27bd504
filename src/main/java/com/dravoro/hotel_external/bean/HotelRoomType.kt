/*
 * Parcelable room type with an id, a display name and a supplier id that defaults to null.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelRoomType(val id: Long, val displayName: String, val supplierId: Long? = null) :
    Parcelable
