/*
 * Pairs a unit number with a SKU id and flattens both into a Parcel, writing unitNo then skuId and
 * reading them back in that order through RefundUnitInfoCreator.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class HotelVoucherRefundUnitInfo(val unitNo: String, val skuId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(unitNo)
            writeString(skuId)
        }
    }

    class RefundUnitInfoCreator : Parcelable.Creator<HotelVoucherRefundUnitInfo> {
        override fun createFromParcel(parcel: Parcel): HotelVoucherRefundUnitInfo {
            return parcel.run {
                HotelVoucherRefundUnitInfo(
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HotelVoucherRefundUnitInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcelable
         * lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HotelVoucherRefundUnitInfo> = RefundUnitInfoCreator()
    }
}
