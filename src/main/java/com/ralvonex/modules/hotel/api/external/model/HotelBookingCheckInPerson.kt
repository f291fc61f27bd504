/*
 * Carries a check-in guest through a Parcel by writing both names, then a presence flag for the
 * optional certCardType, then certCardNumber, with the nested creator reading them back in the
 * same order.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingCheckInPerson(
        val familyName: String, val firstName: String,
        val certCardType: Int? = null,
        val certCardNumber: String? = "") : Parcelable {

    class HotelBookingCheckInPersonCreator : Parcelable.Creator<HotelBookingCheckInPerson> {
        override fun createFromParcel(parcel: Parcel): HotelBookingCheckInPerson {
            return HotelBookingCheckInPerson(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelBookingCheckInPerson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBookingCheckInPerson> = HotelBookingCheckInPersonCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(familyName)
        parcel.writeString(firstName)
        // A marker goes ahead of the nullable int so the reader knows whether a second int follows
        // and stays aligned for certCardNumber.
        if (certCardType != null) {
            parcel.writeInt(1)
            parcel.writeInt(certCardType)
        } else parcel.writeInt(0)

        parcel.writeString(certCardNumber)
    }
}
