/*
 * Bundles check-in and check-out date strings with a selectable day range (default 28 and 1) so
 * they can cross a Parcel. writeToParcel and the creator share a fixed order: two strings, then
 * two ints.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable

data class HotelApiDateFilterStartParams(
        val checkInDate:String,
        val checkOutDate:String,
        val maxSelectDate:Int = 28,
        val minSelectDate:Int = 1
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkInDate)
        parcel.writeString(checkOutDate)
        parcel.writeInt(maxSelectDate)
        parcel.writeInt(minSelectDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HotelApiDateFilterStartParams> = DateFilterStartParamsCreator()
    }

    class DateFilterStartParamsCreator : Parcelable.Creator<HotelApiDateFilterStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelApiDateFilterStartParams {
           // Both dates are non-null in the constructor, so a missing string in the parcel throws
           // here through the double-bang rather than yielding a null date.
           return HotelApiDateFilterStartParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            );

        }

        override fun newArray(size: Int): Array<HotelApiDateFilterStartParams?> {
            return arrayOfNulls(size)
        }

    }


}
