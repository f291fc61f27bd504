/*
 * Describes one selectable special-requirement option with a name, value, display text and icon
 * URL, and converts it to and from an Android Parcel. HotelBookingSpecialRequirementsItem also
 * writes and reads it inline, so this four-string layout fixes part of that class's parcel too.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingSpecialRequirementsOption(
    val name: String,
    val value: String,
    val display: String,
    val iconUrl: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
        out.writeString(display)
        out.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingSpecialRequirementsOption> {
        override fun createFromParcel(parcel: Parcel): HotelBookingSpecialRequirementsOption {
            return HotelBookingSpecialRequirementsOption(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingSpecialRequirementsOption?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the four strings in write order; a null one makes !! throw.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        value = parcel.readString()!!,
        display = parcel.readString()!!,
        iconUrl = parcel.readString()!!
    )
}
