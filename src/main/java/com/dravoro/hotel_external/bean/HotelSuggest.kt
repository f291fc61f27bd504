/*
 * Parcelable pairing of a hotel's numeric id and name, passable between Android components.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelSuggest(
    val hotelId:Long,
    val hotelName:String
):Parcelable
