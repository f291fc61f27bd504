/*
 * Carries a pre-booking request (supplier id, hotel, package, rate token and a room-plus flag)
 * across a Parcel, with writeToParcel and the parcel constructor kept in the same field order.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class PreBookingBean(val supplierId: Long?, val hotelId: String, val packageId: String, val rateToken: String, val isRoomPlus: Boolean = false) : Parcelable {
    /**
     * A leading int tells whether a supplierId long follows; each of the three strings must come
     * back non-null, or !! throws.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable long, so a marker comes first: an id of 7 writes 1 then 7, while
        // null writes only 0.
        if (supplierId != null) {
            parcel.writeInt(1)
            parcel.writeLong(supplierId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(hotelId)
        parcel.writeString(packageId)
        parcel.writeString(rateToken)
        parcel.writeInt(if (isRoomPlus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreBookingBean> {
            override fun createFromParcel(parcel: Parcel): PreBookingBean {
                return PreBookingBean(parcel)
            }

            override fun newArray(size: Int): Array<PreBookingBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
