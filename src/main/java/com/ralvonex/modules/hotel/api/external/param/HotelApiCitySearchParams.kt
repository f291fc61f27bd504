/*
 * Carries an optional SearchAssociateInfo and a source string across a Parcel, writing them in a
 * fixed order that the CREATOR reads back in the same order.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.SearchAssociateInfo

data class HotelApiCitySearchParams(val searchAssociateInfo: SearchAssociateInfo?, val fromSource: String? = ""):Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(searchAssociateInfo,flags)
        parcel.writeString(fromSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<HotelApiCitySearchParams> = CitySearchParamsCreator()
    }

    class CitySearchParamsCreator : Parcelable.Creator<HotelApiCitySearchParams> {
        override fun createFromParcel(parcel: Parcel): HotelApiCitySearchParams {
            // Reads must follow the write order: the nested parcelable first, then the string. The
            // class's own loader is passed so that the nested type can be resolved. A null source
            // comes back as null, not the empty-string default.
            return HotelApiCitySearchParams(parcel.readParcelable(HotelApiCitySearchParams::class.java.classLoader),parcel.readString());

        }

        override fun newArray(size: Int): Array<HotelApiCitySearchParams?> {
            return arrayOfNulls(size)
        }

    }
}
