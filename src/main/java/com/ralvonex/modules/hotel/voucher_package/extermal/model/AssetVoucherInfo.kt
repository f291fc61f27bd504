/*
 * Carries two amount strings and an integer refund method between Android components as a
 * Parcelable. writeToParcel and the nested creator must keep the same field order (string, string,
 * int), so that an instance survives a round trip through a Parcel.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class AssetVoucherInfo(val preferAmount: String,
                            val payAmount: String,
                            val refundMethod: Int) : Parcelable {
    class AssetVoucherInfoCreator : Parcelable.Creator<AssetVoucherInfo> {
        override fun createFromParcel(parcel: Parcel): AssetVoucherInfo {
            return AssetVoucherInfo(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AssetVoucherInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(preferAmount)
        out.writeString(payAmount)
        out.writeInt(refundMethod)
    }

    /**
     * Zero reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetVoucherInfo> = AssetVoucherInfoCreator()
    }

}
