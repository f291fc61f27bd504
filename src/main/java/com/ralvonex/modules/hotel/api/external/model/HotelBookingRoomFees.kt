/*
 * Gathers a booking's room totals, a per-night fee list and a list of total-fee strings, and
 * serialises the whole tree into one Android Parcel. writeToParcel writes four strings, then a
 * count and each night's fields, then the string list; the private constructor undoes these steps
 * in the same order, so both sides must change together.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingRoomFees(
    val dayNum: String,
    val personNum: String,
    val roomNum: String,
    val totalPrice: String,
    val roomFeesPerNightList: List<HotelBookingRoomFeePerNight>,
    val roomTotalFeesList: List<String>
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dayNum)
        out.writeString(personNum)
        out.writeString(roomNum)
        out.writeString(totalPrice)
        // Nested records are written inline with no class name, so this count is the only way the
        // reader knows how many follow.
        out.writeInt(roomFeesPerNightList.size)
        roomFeesPerNightList.forEach {
            it.writeToParcel(out, 0)
        }
        out.writeStringList(roomTotalFeesList)
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingRoomFees> {
        override fun createFromParcel(parcel: Parcel): HotelBookingRoomFees {
            return HotelBookingRoomFees(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingRoomFees?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        dayNum = parcel.readString()!!,
        personNum = parcel.readString()!!,
        roomNum = parcel.readString()!!,
        totalPrice = parcel.readString()!!,
        roomFeesPerNightList = parcel.readInt().let { size ->
            ArrayList<HotelBookingRoomFeePerNight>(size).apply {
                repeat(size) {
                    add(HotelBookingRoomFeePerNight.createFromParcel(parcel))
                }
            }
        },
        roomTotalFeesList = parcel.createStringArrayList()!!
    )
}
