/*
 * Carries a hotel's name and address, each with an origin variant, into the ask-the-way card. The
 * object is built from a route argument map or rebuilt from a Parcel. fromMap copies four map
 * entries into one HotelAddress, and the Parcel path writes and reads back that single
 * HotelAddress as the whole state.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelAddress

data class HotelAskTheWayCardStartParams(
    val hotelAddress: HotelAddress
) : Parcelable {

    companion object {
        /**
         * Returns null only when the map is null. A missing key becomes "", and a non-string value
         * is converted with toString, so a numeric 12 becomes "12".
         */
        fun fromMap(arguments: Map<String, Any>?): HotelAskTheWayCardStartParams? {
            var params: HotelAskTheWayCardStartParams? = null
            if (arguments != null) {
                val hotelName = arguments["hotel_name"]?.toString() ?: ""
                val originHotelName = arguments["origin_hotel_name"]?.toString() ?: ""
                val hotelAddress = arguments["hotel_address"]?.toString() ?: ""
                val originHotelAddress = arguments["origin_hotel_address"]?.toString() ?: ""

                // HotelAddress takes name, origin name, address and origin address by position.
                // Because all four are strings, a wrong order would still compile and silently mix
                // the fields.
                params = HotelAskTheWayCardStartParams(
                    hotelAddress = HotelAddress(
                        hotelName,
                        originHotelName,
                        hotelAddress,
                        originHotelAddress,
                    )
                )
            }
            return params
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HotelAskTheWayCardStartParams> = ParamsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(hotelAddress, flags)
    }

    class ParamsCreator : Parcelable.Creator<HotelAskTheWayCardStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelAskTheWayCardStartParams {
            // The !! throws if the stored HotelAddress reads back as null.
            return HotelAskTheWayCardStartParams(
                parcel.readParcelable<HotelAddress>(
                    HotelAskTheWayCardStartParams::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<HotelAskTheWayCardStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
