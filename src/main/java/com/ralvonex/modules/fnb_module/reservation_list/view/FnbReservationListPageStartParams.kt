/*
 * Carries the reservation list page's type and city details as a Parcelable, with a hand-written
 * creator that rebuilds the object in the same field order the writer uses.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.os.Parcel
import android.os.Parcelable

data class FnbReservationListPageStartParams(
        val type: String? = null,
        val cityId: Int,
        val cityName: String? = null,
        val cityLatlng: String? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<FnbReservationListPageStartParams> {
        override fun createFromParcel(parcel: Parcel): FnbReservationListPageStartParams {
            // Reads fields in exactly the order writeToParcel writes them: type, cityId, cityName,
            // cityLatlng. Changing one order without the other shifts every later value into the
            // wrong field.
            return FnbReservationListPageStartParams(
                type = parcel.readString(),
                cityId = parcel.readInt(),
                cityName = parcel.readString(),
                cityLatlng = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FnbReservationListPageStartParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable strings may be written as null and come back as null, while cityId is always a
     * plain Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        parcel.writeString(cityLatlng)
    }


}
