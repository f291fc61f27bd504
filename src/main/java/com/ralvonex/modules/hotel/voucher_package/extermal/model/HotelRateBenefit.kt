/*
 * A Parcelable benefit entry with an optional id, a title and a description, stored in
 * HotelPackageInfo's rateBenefitList and written inline there.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelRateBenefit(val id: String?,
                            val title: String,
                            val desc: String) : Parcelable {
    class HotelRateBenefitCreator : Parcelable.Creator<HotelRateBenefit> {
        override fun newArray(size: Int): Array<HotelRateBenefit?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): HotelRateBenefit {
            // Reads three strings in write order: id, title, desc.
            return HotelRateBenefit(parcel.readString(), parcel.readString(), parcel.readString())
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRateBenefit> = HotelRateBenefitCreator()
    }
}
