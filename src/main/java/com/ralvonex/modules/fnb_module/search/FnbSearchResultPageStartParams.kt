/*
 * Carries a city id plus an optional city name, keyword and entry path into the search result
 * page. It does this by flattening them into an Android Parcel and rebuilding them through the
 * CREATOR companion.
 */
package com.ralvonex.modules.fnb_module.search

import android.os.Parcel
import android.os.Parcelable

data class FnbSearchResultPageStartParams(val cityId: Int,
                                           val cityName: String? = null,
                                           val keyword: String? = null,
                                           val entrancePath: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(cityId)
            writeString(cityName)
            writeString(keyword)
            writeString(entrancePath)
        }
    }

    companion object CREATOR : Parcelable.Creator<FnbSearchResultPageStartParams> {
        override fun createFromParcel(parcel: Parcel): FnbSearchResultPageStartParams {
            // Reads must follow the write order in writeToParcel, one int then three strings;
            // reordering them would silently put the keyword into cityName or entrancePath.
            return FnbSearchResultPageStartParams(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FnbSearchResultPageStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
