/*
 * Carries a cancellation policy through a Parcel: title, des, the details string list, and then
 * refundable encoded as an int, with the nested creator decoding them in that same order.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingCancelPolicyInfo(
        val title: String,
        val des: String,
        val details: MutableList<String>,
        val refundable: Boolean) : Parcelable {

    class HotelBookingCancelPolicyInfoCreator : Parcelable.Creator<HotelBookingCancelPolicyInfo> {
        override fun createFromParcel(parcel: Parcel): HotelBookingCancelPolicyInfo {
            // Any nonzero int reads back as true for refundable, so the 1 written by writeToParcel
            // maps to true and 0 maps to false.
            return HotelBookingCancelPolicyInfo(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HotelBookingCancelPolicyInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBookingCancelPolicyInfo> = HotelBookingCancelPolicyInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(des)
        parcel.writeStringList(details)
        parcel.writeInt(if (refundable) 1 else 0)
    }
}
