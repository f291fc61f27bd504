/*
 * Packs room, adult and child counts plus an optional list of child ages into a Parcel and reads
 * them back. The three counts go first as ints. The age list follows as a presence flag, then,
 * when present, its size and each age in order.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable

data class HotelApiPersonAndRoomFilterStartParams(
        val roomNum:Int,
        val adultNum:Int,
        val childNum:Int,
        val childAgeList:List<Int>?,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomNum)
        parcel.writeInt(adultNum)
        parcel.writeInt(childNum)
        // The flag plus the size lets the reader tell a null list from an empty one. For example,
        // ages [4, 7] are written as 1, 2, 4, 7, while null is written as a single 0.
        childAgeList?.let { childAgeList ->
            parcel.writeInt(1)
            parcel.writeInt(childAgeList.size)
            childAgeList.forEach {
                parcel.writeInt(it)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HotelApiPersonAndRoomFilterStartParams> = PersonAndRoomFilterStartParamsCreator()
    }

    class PersonAndRoomFilterStartParamsCreator : Parcelable.Creator<HotelApiPersonAndRoomFilterStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelApiPersonAndRoomFilterStartParams {
            return HotelApiPersonAndRoomFilterStartParams(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt().takeIf {
                        it != 0
                    }?.let {
                        parcel.readInt().let {
                            ArrayList<Int>(it).apply {
                                repeat(it) {
                                    add(parcel.readInt())
                                }
                            }
                        }
                    }

            )

        }

        override fun newArray(size: Int): Array<HotelApiPersonAndRoomFilterStartParams?> {
            return arrayOfNulls(size)
        }

    }
}
