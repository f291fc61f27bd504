/*
 * Carries an optional HotelCity through a Parcel. writeToParcel stores it as one nested
 * parcelable, and CREATOR reads that single value back with this class's class loader, so the
 * write and read sides must stay in step.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelCity

data class HotelVerticalPageStartParams(val hotelCity: HotelCity?) : Parcelable {
    class HotelVerticalPageStartParamsCreator : Parcelable.Creator<HotelVerticalPageStartParams> {
        override fun createFromParcel(source: Parcel): HotelVerticalPageStartParams {
            // A null hotelCity that writeParcelable wrote reads back here as null.
            return HotelVerticalPageStartParams(source.readParcelable(HotelVerticalPageStartParams::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<HotelVerticalPageStartParams?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVerticalPageStartParams> = HotelVerticalPageStartParamsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelCity, flags)
    }
}
