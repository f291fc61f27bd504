/*
 * Holds a hotel booking's price breakdown as strings and makes it Parcelable so Android can pass
 * it between components. Only the total price is required; the four fee parts may be null.
 * writeToParcel writes the five fields in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingTaxAndServiceFees(
    val totalPrice: String,
    val salesTax: String?,
    val serviceFee: String?,
    val surchargesFees: String?,
    val taxFeeTips: String?
) : Parcelable {
    /**
     * Reads must follow the exact field order of writeToParcel, because a Parcel has no field
     * names; swapping two lines on either side would silently put, say, the sales tax into the
     * service fee.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalPrice)
        parcel.writeString(salesTax)
        parcel.writeString(serviceFee)
        parcel.writeString(surchargesFees)
        parcel.writeString(taxFeeTips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelBookingTaxAndServiceFees> {
            override fun createFromParcel(parcel: Parcel): HotelBookingTaxAndServiceFees {
                return HotelBookingTaxAndServiceFees(parcel)
            }

            override fun newArray(size: Int): Array<HotelBookingTaxAndServiceFees?> {
                return arrayOfNulls(size)
            }
        }
    }
}
