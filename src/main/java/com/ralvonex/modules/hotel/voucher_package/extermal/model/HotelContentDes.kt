/*
 * A Parcelable pair of an optional name and an icon URL, used on its own and as list elements
 * inside HotelPackageInfo, which writes and reads each element inline through writeToParcel and
 * CREATOR.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelContentDes(val name: String?,
                           val iconUrl: String) : Parcelable {
    class HotelContentDesCreator : Parcelable.Creator<HotelContentDes> {
        override fun createFromParcel(parcel: Parcel): HotelContentDes {
            // Reads name and then iconUrl, matching the write order in writeToParcel.
            return HotelContentDes(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelContentDes?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelContentDes> = HotelContentDesCreator()
    }
}
