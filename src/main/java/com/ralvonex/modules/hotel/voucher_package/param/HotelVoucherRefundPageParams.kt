/*
 * Parcels a single ticket_guid string. writeToParcel writes only that string, and the nested
 * creator, published through the @JvmField CREATOR, rebuilds the object by reading it back.
 */
package com.ralvonex.modules.hotel.voucher_package.param

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundPageParams(
    val ticket_guid: String
) : Parcelable {

    class HotelVoucherRefundPageParamsCreator : Parcelable.Creator<HotelVoucherRefundPageParams> {
        override fun newArray(size: Int): Array<HotelVoucherRefundPageParams?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundPageParams {
            // A null read here throws through !!, since ticket_guid is non-nullable.
            return HotelVoucherRefundPageParams(parcel.readString()!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticket_guid)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<HotelVoucherRefundPageParams> = HotelVoucherRefundPageParamsCreator()
    }
}
