/*
 * Holds a hotel voucher refund's price breakdown as seven strings and flattens it into an Android
 * Parcel. writeToParcel writes the fields in declaration order, and RefundPriceInfoCreator reads
 * them back in that same order, so the two lists must change together. The static CREATOR field is
 * what the platform uses to rebuild instances.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundPriceInfo(
    val refundPrice: String,
    val refundFee: String,
    val refundCreditDiscount: String,
    val refundCouponDiscount: String,
    val refundGiftCard: String,
    val refundCash: String,
    val refundGatewayCashAmount: String
) : Parcelable {

    /**
     * Returns 0 because the flattened form holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(refundPrice)
            writeString(refundFee)
            writeString(refundCreditDiscount)
            writeString(refundCouponDiscount)
            writeString(refundGiftCard)
            writeString(refundCash)
            writeString(refundGatewayCashAmount)
        }
    }

    class RefundPriceInfoCreator : Parcelable.Creator<HotelVoucherRefundPriceInfo> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundPriceInfo {
            return parcel.run {
                // Arguments map by position alone: the first readString fills refundPrice and the
                // seventh fills refundGatewayCashAmount, mirroring the write order.
                HotelVoucherRefundPriceInfo(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherRefundPriceInfo> = RefundPriceInfoCreator()
    }
}
