/*
 * Holds one optional text value, filled from the JSON key "text" and passed between components as
 * a Parcelable through a hand-written creator.
 */
package com.ralvonex.modules.itinerary_map.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IconInfo(@SerializedName("text")
val text: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Writes the single string, possibly null; createFromParcel reads it back from the same
        // position.
        parcel.writeString(text)
    }

    class Creator : Parcelable.Creator<IconInfo> {
        override fun createFromParcel(parcel: Parcel): IconInfo {
            return IconInfo(parcel.readString())
        }

        override fun newArray(i: Int): Array<IconInfo?> {
            return arrayOfNulls(i)
        }
    }
}
