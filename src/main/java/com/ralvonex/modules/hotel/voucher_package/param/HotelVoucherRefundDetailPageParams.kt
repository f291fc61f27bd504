/*
 * Wraps a single refundId string for parceling. writeToParcel writes it, and the nested creator,
 * exposed through the @JvmField CREATOR that Android looks up, reads it back.
 */
package com.ralvonex.modules.hotel.voucher_package.param

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundDetailPageParams (
    val refundId : String
) : Parcelable {

    class HotelVoucherRefundDetailPageParamsCreator : Parcelable.Creator<HotelVoucherRefundDetailPageParams> {
        override fun newArray(size: Int): Array<HotelVoucherRefundDetailPageParams?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundDetailPageParams {
            // The !! makes a null string read from the parcel throw instead of building an
            // instance with a null refundId.
            return HotelVoucherRefundDetailPageParams(parcel.readString()!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refundId)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<HotelVoucherRefundDetailPageParams> = HotelVoucherRefundDetailPageParamsCreator()
    }
}
