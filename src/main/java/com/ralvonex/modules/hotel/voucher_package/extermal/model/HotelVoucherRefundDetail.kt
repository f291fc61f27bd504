/*
 * Carries one refund record (date, status, count text, an optional refund message and an amount)
 * and moves it through an Android Parcel. writeToParcel and RefundDetailCreator.createFromParcel
 * must handle the fields in the same order. An int flag of 0 or 1 comes before the optional
 * message, so the reader knows whether message bytes follow.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundDetail(
        val refundDate: String,
        val refundStatus: String,
        val refundCountDesc: String,

        val refundMessage: HotelVoucherRefundMessage?,
        val refundGuolvAmount: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.refundDate)
        out.writeString(this.refundStatus)
        out.writeString(this.refundCountDesc)
        // A 0 on its own stands for a null message. A 1 is followed by the message's own fields,
        // which its writeToParcel writes inline, so no class name is stored.
        if (refundMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.refundMessage.writeToParcel(out, flags)
        }
        out.writeString(this.refundGuolvAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<HotelVoucherRefundDetail> = RefundDetailCreator()
    }

    class RefundDetailCreator : Parcelable.Creator<HotelVoucherRefundDetail> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundDetail {
            // Kotlin evaluates arguments left to right, so the reads follow the write order. The
            // flag is read at the message position, just before the message's own fields.
            return HotelVoucherRefundDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        HotelVoucherRefundMessage.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }


        override fun newArray(size: Int): Array<HotelVoucherRefundDetail?> {
            return arrayOfNulls(size)
        }
    }
}
