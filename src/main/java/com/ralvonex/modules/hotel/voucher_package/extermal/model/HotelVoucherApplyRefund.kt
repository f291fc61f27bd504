/*
 * A Parcelable record of four strings about a refund request: ticket guid, refund id, type and
 * status. It has no nested objects, so the parcel holds just the four strings in declaration
 * order, and the creator reads them back in that same order.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherApplyRefund(val ticketGuid: String,
                                   val refundId: String,
                                   val refundType: String,
                                   val refundStatus: String) : Parcelable {
    class HotelVoucherApplyRefundCreator : Parcelable.Creator<HotelVoucherApplyRefund> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherApplyRefund {
            return HotelVoucherApplyRefund(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelVoucherApplyRefund?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The order of these calls defines the parcel layout. Reordering them without changing
     * createFromParcel to match would swap field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ticketGuid)
        out.writeString(refundId)
        out.writeString(refundType)
        out.writeString(refundStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherApplyRefund> = HotelVoucherApplyRefundCreator()
    }

}
