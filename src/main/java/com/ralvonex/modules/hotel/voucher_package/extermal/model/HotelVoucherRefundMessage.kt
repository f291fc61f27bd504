/*
 * Holds refund currencies, a credit amount and two optional price breakdowns, and writes them to
 * an Android Parcel in a fixed order. createFromParcel reads them back in that same order. Each
 * optional price info is preceded by an int of 0 or 1, so the reader knows whether its fields
 * follow.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundMessage(
        val userPayCurrency: String,
        val currency: String,
        val refundCreditAmount: Int,//退款积分金额
        val payPriceInfo: HotelVoucherRefundPriceInfo?,
        val preferPriceInfo: HotelVoucherRefundPriceInfo?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.userPayCurrency)
        out.writeString(this.currency)
        // The credit amount is a plain int with no flag, so it always takes one slot, even when it
        // is 0.
        out.writeInt(this.refundCreditAmount)
        if (payPriceInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.payPriceInfo.writeToParcel(out, flags)
        }
        // This is written after the pay price's flag and fields. Swapping the two blocks without
        // changing the reader would assign the pay data to the preferred price.
        if (preferPriceInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.preferPriceInfo.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<HotelVoucherRefundMessage> = RefundMessageCreator()
    }

    class RefundMessageCreator : Parcelable.Creator<HotelVoucherRefundMessage> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundMessage {
            return HotelVoucherRefundMessage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        HotelVoucherRefundPriceInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0)
                        null
                    else
                        HotelVoucherRefundPriceInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundMessage?> {
            return arrayOfNulls(size)
        }
    }
}
