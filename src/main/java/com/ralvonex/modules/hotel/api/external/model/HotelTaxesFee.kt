package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One tax (or fee paid at the hotel) row of the booking fees: its name, the line under it and the
 * amount as the server formatted it.
 */
data class HotelTaxesFee(
    val name: String,
    val subName: String?,
    val amountText: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(subName)
        out.writeString(amountText)
    }

    companion object CREATOR : Parcelable.Creator<HotelTaxesFee> {
        override fun createFromParcel(parcel: Parcel): HotelTaxesFee {
            return HotelTaxesFee(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HotelTaxesFee?> {
            return arrayOfNulls(size)
        }
    }
}
