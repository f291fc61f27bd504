/*
 * Holds an optional image type and source, read from the JSON keys "type" and "src" and carried
 * through a Parcel with a hand-written creator.
 */
package com.ralvonex.modules.itinerary_map.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageInfo(@SerializedName("type")
val type: String? = null,
                     @SerializedName("src")
val src: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The order is type then src; createFromParcel must read in the same order.
        parcel.writeString(type)
        parcel.writeString(src)
    }

    class Creator : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            // Kotlin evaluates arguments left to right, so the first string read goes to type and
            // the second to src.
            return ImageInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(i: Int): Array<ImageInfo?> {
            return arrayOfNulls(i)
        }
    }
}
