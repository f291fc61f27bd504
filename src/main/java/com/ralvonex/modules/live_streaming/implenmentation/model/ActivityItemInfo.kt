/*
 * Holds one activity listing and moves it across an Android Parcel, so it can travel in an Intent
 * or Bundle. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. The companion CREATOR is what the platform uses to rebuild
 * instances.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcel
import android.os.Parcelable

data class ActivityItemInfo(
        val activityId: Long,
        val soldOut: Boolean,
        val marketPrice: String,
        val sellPrice: String,
        val imageUrlHost: String,
        val activityTitle: String,
        val templateName: String,
        val cityName: String,
        val tips: String,
        val showTxt: Int
) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(activityId)
            // The Boolean travels as an Int: true is written as 1 and false as 0, and
            // createFromParcel treats any non-zero value as true.
            dest.writeInt(if (soldOut) 1 else 0)
            dest.writeString(marketPrice)
            dest.writeString(sellPrice)
            dest.writeString(imageUrlHost)
            dest.writeString(activityTitle)
            dest.writeString(templateName)
            dest.writeString(cityName)
            dest.writeString(tips)
            // This write order must match the argument order in createFromParcel exactly, because
            // Parcel values carry no names; a field added on one side only would shift every later
            // read.
            dest.writeInt(showTxt)
        }

        class Creator : Parcelable.Creator<ActivityItemInfo> {
                override fun createFromParcel(parcel: Parcel): ActivityItemInfo {
                        return ActivityItemInfo(parcel.readLong(),
                                parcel.readInt() != 0,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt())
                }

                override fun newArray(size: Int): Array<ActivityItemInfo?> {
                        return arrayOfNulls(size)
                }

        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ActivityItemInfo> = Creator()

        }

}
