/*
 * Wraps an optional selected refund reason and an optional list of reasons so they can be passed
 * through a Parcel. Each nullable value is preceded by an int flag, 0 for null and 1 for present.
 * The list also writes its size before its elements. Each reason is written by its own
 * writeToParcel and read back by HotelVoucherRefundReason.CREATOR, in the same order.
 */
package com.ralvonex.modules.hotel.voucher_package.param

import android.os.Parcel
import android.os.Parcelable

import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason

data class  HotelVoucherRefundReasonPageParams(val refundReason: HotelVoucherRefundReason?, val refundReasons: List<HotelVoucherRefundReason>?)  : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        // The flag lets the reader tell a null reason apart from a present one.
        if(refundReason == null){
            writeInt(0)
        } else {
            writeInt(1)
            refundReason.writeToParcel(dest, flags)
        }
        if (refundReasons == null){
            writeInt(0)
        } else {
            writeInt(1)
            // For example, two reasons write 1, 2, then both reasons. An empty list writes 1, 0
            // and comes back as an empty list, not null.
            writeInt(refundReasons.size)
            refundReasons.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherRefundReasonPageParams> = HotelVoucherRefundReasonPageParamsCreator()
    }

    class HotelVoucherRefundReasonPageParamsCreator : Parcelable.Creator<HotelVoucherRefundReasonPageParams> {
        override fun createFromParcel(source: Parcel) = with(source){
            val refundReason: HotelVoucherRefundReason?
            refundReason = if (readInt() == 0) null else HotelVoucherRefundReason.CREATOR.createFromParcel(this)
            val refundReasons: ArrayList<HotelVoucherRefundReason>?
            refundReasons = if (readInt() == 0) null else {
                val size = readInt()
                // The list is pre-sized to size and always comes back as an ArrayList, whatever
                // List type was written.
                ArrayList<HotelVoucherRefundReason>(size).apply {
                    repeat(size) {
                        // Inside with(source), source and this are the same Parcel.
                        add(HotelVoucherRefundReason.CREATOR.createFromParcel(source))
                    }
                }
            }
            HotelVoucherRefundReasonPageParams(
                refundReason,
                refundReasons)
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundReasonPageParams?> = arrayOfNulls(size)
    }
}
