/*
 * Passes hotel detail page arguments through an Android Parcel. writeToParcel and
 * ParamsCreator.createFromParcel must keep the same field order, or every later field reads
 * shifted data.
 */
package com.dravoro.hotel_external.param

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.dravoro.hotel_external.bean.HotelRoomFilter

data class HotelDetailPageStartParams(
    val hotelId: Long,
    val filter: HotelRoomFilter?,
    val fromListPage: Boolean = false,
    val pageSource: String? = "Others",
    val currentPrices:String?=""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(hotelId)
            // A 0/1 marker comes before the filter so the reader knows whether filter data
            // follows.
            if (filter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                filter.writeToParcel(this, flags)
            }
            // The boolean is stored as an int, 1 for true, and any nonzero value reads back as
            // true.
            writeInt(if (fromListPage) 1 else 0)
            // A null string is written as-is and reads back as null, so the "Others" and
            // empty-string defaults apply only to direct construction.
            writeString(pageSource)
            writeString(currentPrices)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelDetailPageStartParams> = ParamsCreator()
    }

    class ParamsCreator: Parcelable.Creator<HotelDetailPageStartParams> {
        override fun createFromParcel(parcel: Parcel) = HotelDetailPageStartParams(
            hotelId = parcel.readLong(),
            filter = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<HotelRoomFilter>().createFromParcel(parcel)
            },
            fromListPage = parcel.readInt() != 0,
            pageSource = parcel.readString(),
            currentPrices = parcel.readString()
        )

        override fun newArray(size: Int): Array<HotelDetailPageStartParams?> {
            return arrayOfNulls(size)
        }
    }

}
