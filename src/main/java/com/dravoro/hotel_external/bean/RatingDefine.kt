/*
 * Carries a rating as three strings and makes it Parcelable by hand: writeToParcel writes average,
 * maximum and description in that order, and CREATOR reads them back in the same order.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcel
import android.os.Parcelable

data class RatingDefine(
    val avgScore: String,
    val maxScore: String,
    val scoreDesc: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avgScore)
        out.writeString(maxScore)
        out.writeString(scoreDesc)
    }

    companion object CREATOR : Parcelable.Creator<RatingDefine> {
        /**
         * Reads must follow the write order, and a null string read back throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = RatingDefine(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RatingDefine?> = arrayOfNulls(size)
    }
}
