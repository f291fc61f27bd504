/*
 * Holds one night's room charge (its date, room description and price) and round-trips it through
 * an Android Parcel; CREATOR calls the private constructor, which reads the strings back in the
 * order writeToParcel wrote them.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingRoomFeePerNight(
    val date: String,
    val roomDes: String,
    val price: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(roomDes)
        out.writeString(price)
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingRoomFeePerNight> {
        override fun createFromParcel(parcel: Parcel): HotelBookingRoomFeePerNight {
            return HotelBookingRoomFeePerNight(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingRoomFeePerNight?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reading any field out of write order would silently swap values between fields; a null
     * string in the parcel makes !! throw.
     */
    private constructor(parcel: Parcel) : this(
        date = parcel.readString()!!,
        roomDes = parcel.readString()!!,
        price = parcel.readString()!!
    )
}
