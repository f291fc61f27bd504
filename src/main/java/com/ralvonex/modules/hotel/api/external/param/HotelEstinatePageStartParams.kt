/*
 * Carries a hotel id plus an optional room type and label through a Parcel to start the estimate
 * page. The write and read order must match: id, room type, label.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelEstimateLabel
import com.dravoro.hotel_external.bean.HotelRoomType

data class HotelEstinatePageStartParams(
    val hotelId: String,
    val roomType: HotelRoomType? = null,
    val label: HotelEstimateLabel? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // hotelId must not be null here, because createFromParcel reads it back with !! and would
        // throw on a null.
        parcel.writeString(hotelId)
        // writeParcelable accepts null, so an absent roomType or label is read back as null.
        parcel.writeParcelable(roomType, flags)
        parcel.writeParcelable(label, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelEstinatePageStartParams> {
            override fun createFromParcel(parcel: Parcel): HotelEstinatePageStartParams {
                return HotelEstinatePageStartParams(
                    parcel.readString()!!,
                    parcel.readParcelable(HotelEstinatePageStartParams::class.java.classLoader),
                    parcel.readParcelable(HotelEstinatePageStartParams::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<HotelEstinatePageStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
