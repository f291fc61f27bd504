/*
 * Carries a bed type choice through an Android Parcel, writing its four strings in declaration
 * order and reading them back in that same order through the nested creator exposed as CREATOR.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingBedTypeOption(
        val name: String,
        val display: String,
        val checkToken: String?,
        val bedGroupId: String?) : Parcelable {

    class HotelBookingBedTypeOptionCreator : Parcelable.Creator<HotelBookingBedTypeOption> {
        override fun createFromParcel(parcel: Parcel): HotelBookingBedTypeOption {
            // Reads must match the order in writeToParcel; the first two use !!, so a null there
            // throws, while checkToken and bedGroupId may come back null.
            return HotelBookingBedTypeOption(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelBookingBedTypeOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBookingBedTypeOption> = HotelBookingBedTypeOptionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(display)
        parcel.writeString(checkToken)
        parcel.writeString(bedGroupId)
    }
}
