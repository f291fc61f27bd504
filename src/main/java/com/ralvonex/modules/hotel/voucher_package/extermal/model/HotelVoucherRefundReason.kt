/*
 * Describes a refund reason that can nest further reasons beneath it, and serializes the whole
 * tree into a Parcel. writeToParcel writes three strings, a child count, each child recursively,
 * and then two more strings. RefundReasonCreator reads in exactly that order and recurses through
 * CREATOR for each child, so a change to one side needs the same change on the other.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundReason(
    val reasonCode: String,
    val reasonCodeDesc: String,
    val title: String,
    val childRefundReason: MutableList<HotelVoucherRefundReason>,
    val inputType: String,
    val hint: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(reasonCode)
            writeString(reasonCodeDesc)
            writeString(title)
            val size = childRefundReason.size
            // The count tells the reader how many nested records follow; an empty list writes 0
            // and no child data.
            writeInt(size)
            for (index in 0 until size) {
                // Each child writes its full layout inline, so a parent with two leaf children
                // writes 3 strings, 2, then per child 3 strings, 0 and 2 strings, then its last 2
                // strings.
                childRefundReason[index].writeToParcel(out, flag)
            }
            writeString(inputType)
            writeString(hint)
        }
    }

    class RefundReasonCreator : Parcelable.Creator<HotelVoucherRefundReason> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundReason {
            return parcel.run {
                val reasonCode = readString()
                val reasonCodeDesc = readString()
                val title = readString()
                val childSize = readInt()
                val childDetail = ArrayList<HotelVoucherRefundReason>(childSize)
                // With a count of 0 the loop does not run, so the next read is inputType.
                repeat(childSize) {
                    childDetail.add(HotelVoucherRefundReason.CREATOR.createFromParcel(parcel))
                }
                val inputType = readString()
                val hint = readString()
                HotelVoucherRefundReason(
                    reasonCode,
                    reasonCodeDesc ,
                    title,
                    childDetail,
                    inputType,
                    hint
                )
            }
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherRefundReason> = RefundReasonCreator()
    }
}
