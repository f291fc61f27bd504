/*
 * Holds one merchandise entry's id, sold-out flag, prices and display text so it can be passed
 * between Android components as a Parcel. writeToParcel writes the eight fields in declaration
 * order and CREATOR reads them back in that same order, so both lists must change together.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class Merchandise(
        val activityId: Long,
        val soldOut: Boolean,
        val marketPrice: String,
        val sellPrice: String,
        val imageUrlHost: String,
        val activityTitle: String,
        val templateName: String,
        val cityName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchandise> = object : Parcelable.Creator<Merchandise> {
            override fun createFromParcel(parcel: Parcel) = Merchandise(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String
            )

            override fun newArray(size: Int): Array<Merchandise?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(activityId)
        writeInt(if (soldOut) 1 else 0)
        writeString(marketPrice)
        writeString(sellPrice)
        writeString(imageUrlHost)
        writeString(activityTitle)
        writeString(templateName)
        writeString(cityName)
    }


}
