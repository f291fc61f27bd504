/*
 * Carries one extra booking fee as three strings and flattens it into an Android Parcel:
 * writeToParcel writes name, unit and price, and CREATOR rebuilds the object through the private
 * Parcel constructor.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingOtherFee(
    val name: String,
    val unit: String,
    val price: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(unit)
        out.writeString(price)
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingOtherFee> {
        override fun createFromParcel(parcel: Parcel): HotelBookingOtherFee {
            return HotelBookingOtherFee(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingOtherFee?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; a null string in the parcel
     * makes !! throw NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        unit = parcel.readString()!!,
        price = parcel.readString()!!
    )
}
