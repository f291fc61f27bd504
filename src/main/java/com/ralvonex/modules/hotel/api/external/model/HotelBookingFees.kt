/*
 * Carries a booking's full price breakdown through a Parcel, handing nested objects to their own
 * writeToParcel and CREATOR. Lists are written as a size followed by each element, and the
 * optional sumTax as a 0 or 1 flag followed by the object when present. The creator reads every
 * piece in exactly the order writeToParcel writes them, so both must change together.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

data class HotelBookingFees(
        val currency: String,
        val totalPrice: String,
        val roomFees: HotelBookingRoomFees,
        val taxAndServiceFees: HotelBookingTaxAndServiceFees,
        val otherFees: MutableList<HotelBookingOtherFee>,
        val originalCurrency: String,
        val originalTotalPrice: String,
        val taxes: MutableList<HotelTaxesFee>,
        val sumTax: HotelTaxesFee?, val arrivalFees: MutableList<HotelTaxesFee>) : Parcelable {

    class HotelBookingFeesCreator : Parcelable.Creator<HotelBookingFees> {
        override fun createFromParcel(parcel: Parcel): HotelBookingFees {
            return HotelBookingFees(parcel.readString()!!, parcel.readString()!!,
                    HotelBookingRoomFees.CREATOR.createFromParcel(parcel),
                    HotelBookingTaxAndServiceFees.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { HotelBookingOtherFee.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!, parcel.readString()!!,
                    MutableList(parcel.readInt()) { HotelTaxesFee.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() != 0) HotelTaxesFee.CREATOR.createFromParcel(parcel) else null,
                    MutableList(parcel.readInt()) { HotelTaxesFee.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<HotelBookingFees?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBookingFees> = HotelBookingFeesCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(totalPrice)
        roomFees.writeToParcel(parcel, 0)
        taxAndServiceFees.writeToParcel(parcel, 0)
        parcel.writeInt(otherFees.size)
        otherFees.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(originalCurrency)
        parcel.writeString(originalTotalPrice)
        parcel.writeInt(taxes.size)
        taxes.forEach { it.writeToParcel(parcel, 0) }
        // When sumTax is null only the 0 is written, so the reader creates no object and moves
        // straight on to the arrivalFees size.
        sumTax?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        parcel.writeInt(arrivalFees.size)
        arrivalFees.forEach { it.writeToParcel(parcel, 0) }
    }
}
