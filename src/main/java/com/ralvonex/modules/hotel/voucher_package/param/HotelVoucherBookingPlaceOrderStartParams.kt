/*
 * Carries the supplier, hotel, voucher and supplier-hotel ids plus a voucher count, and lets them
 * be passed through a Parcel. Four strings and then an int are written, and they are read back in
 * the same order.
 */
package com.ralvonex.modules.hotel.voucher_package.param

import android.os.Parcel
import android.os.Parcelable

/**
 * voucherCount defaults to 1 only when built in code; a parcel round trip restores whatever value
 * was written.
 */
data class  HotelVoucherBookingPlaceOrderStartParams(
    val supplierId: String,
    val hotelId: String,
    val voucherId: String,
    val supplierHotelId: String,
    val voucherCount: Int = 1)  : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(supplierId)
        writeString(hotelId)
        writeString(voucherId)
        writeString(supplierHotelId)
        // The count goes last so it lines up with the fifth read, readInt, in the creator.
        writeInt(voucherCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherBookingPlaceOrderStartParams> =
            HotelVoucherBookingPlaceOrderStartParamsCreator()
    }

    class HotelVoucherBookingPlaceOrderStartParamsCreator : Parcelable.Creator<HotelVoucherBookingPlaceOrderStartParams> {
        override fun createFromParcel(source: Parcel) = with(source){
            // Each !! throws NullPointerException if a string reads back as null, because every id
            // field has a non-null type.
            HotelVoucherBookingPlaceOrderStartParams(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt()
            )
        }

        override fun newArray(size: Int): Array<HotelVoucherBookingPlaceOrderStartParams?> = arrayOfNulls(size)
    }
}
