/*
 * Moves a Schedule and two optional strings through a Parcel, in the order schedule, fromPage,
 * lastPageMethodEvent. The constructor defaults apply only to direct Kotlin calls.
 * createFromParcel passes along whatever was read, so a null that was written stays null.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.Schedule

data class HotelFilterListStartParams(
    val schedule: Schedule,
    val fromPage: String?="From Other Pages",
    val lastPageMethodEvent: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(schedule, flags)
        parcel.writeString(fromPage)
        parcel.writeString(lastPageMethodEvent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelFilterListStartParams> {
            override fun createFromParcel(parcel: Parcel): HotelFilterListStartParams {
                return HotelFilterListStartParams(
                    parcel.readParcelable<Schedule>(HotelFilterListStartParams::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<HotelFilterListStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
