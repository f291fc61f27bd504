/*
 * Bundles ticket_guid, one refund reason and the editReason text, and lets them be passed through
 * a Parcel. The layout is a string, then the reason written by its own writeToParcel, then a
 * string. The creator reads these back in the same order.
 */
package com.ralvonex.modules.hotel.voucher_package.param

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason

data class HotelVoucherSubmitRefundPageParams(
    val ticket_guid: String,
    val refundReason: HotelVoucherRefundReason,
    val editReason: String) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(ticket_guid)
        // No presence flag is written because refundReason is non-null. The creator reads the
        // reason at exactly this position.
        refundReason.writeToParcel(dest, flags)
        writeString(editReason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherSubmitRefundPageParams> = HotelVoucherSubmitRefundPageParamsCreator()
    }

    class HotelVoucherSubmitRefundPageParamsCreator : Parcelable.Creator<HotelVoucherSubmitRefundPageParams> {
        override fun createFromParcel(source: Parcel) = with(source){
            HotelVoucherSubmitRefundPageParams(
                readString()!!,
                HotelVoucherRefundReason.CREATOR.createFromParcel(source),
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<HotelVoucherSubmitRefundPageParams?> = arrayOfNulls(size)
    }
}
