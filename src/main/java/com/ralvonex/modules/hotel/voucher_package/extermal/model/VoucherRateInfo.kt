/*
 * Holds a voucher's rate data as eight strings and an integer status, and turns it into an Android
 * Parcel and back so it can pass between components. writeToParcel writes the fields in
 * declaration order. VoucherRateInfoCreator reads them back positionally in that same order, so
 * the order is the only contract between the two.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherRateInfo(val currency: String, val price: String, val startTime: String,
                              val endTime: String, val serverTime: String,
                              val minQuantity: String, val maxQuantity: String,
                              val productId: String,
                              val status: Int): Parcelable {

    override fun describeContents() = 0

    /**
     * This write order is the layout that VoucherRateInfoCreator reads. Adding, removing or
     * reordering a field needs the same change there, or later values are read into the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(currency)
        writeString(price)
        writeString(startTime)
        writeString(endTime)
        writeString(serverTime)
        writeString(minQuantity)
        writeString(maxQuantity)
        writeString(productId)
        writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherRateInfo> = VoucherRateInfoCreator()
    }

    class VoucherRateInfoCreator : Parcelable.Creator<VoucherRateInfo> {
        override fun createFromParcel(source: Parcel) = with(source){
            // The eight readString calls map in turn to currency through productId, and the final
            // readInt gives status.
            VoucherRateInfo(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt()
            )
        }

        /**
         * The array comes back filled with nulls, ready for the caller to populate.
         */
        override fun newArray(size: Int): Array<VoucherRateInfo?> = arrayOfNulls(size)
    }
}
