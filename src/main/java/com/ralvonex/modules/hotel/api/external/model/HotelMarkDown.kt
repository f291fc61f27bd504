/*
 * Holds a typed piece of content with its Props and moves it through an Android Parcel by hand.
 * writeToParcel writes type, content, then props, and CREATOR reads them back in that same order.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelMarkDown(
    val type: String,
    val content: String,
    val props: Props,
) : Parcelable {

    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parceled form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(content)
        // Props is @Parcelize (its CREATOR is not visible to Kotlin code), so it goes through
        // writeParcelable here and readParcelable in createFromParcel.
        out.writeParcelable(props, flags)
    }

    companion object {
        const val BOX_POSITION_START = "start"

        const val BOX_POSITION_END = "end"

        const val BOX_POSITION_START_END = "start_end"

        /**
         * 中间
         */
        const val BOX_POSITION_MIDDLE = "middle"

        @JvmField
        val CREATOR: Parcelable.Creator<HotelMarkDown> = object : Parcelable.Creator<HotelMarkDown> {
            override fun createFromParcel(parcel: Parcel): HotelMarkDown {
                // Reads must match the write order in writeToParcel. Each !! throws a
                // NullPointerException if its value comes back null, since all three properties
                // are non-null.
                return HotelMarkDown(parcel.readString()!!, parcel.readString()!!, parcel.readParcelable(Props::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<HotelMarkDown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
