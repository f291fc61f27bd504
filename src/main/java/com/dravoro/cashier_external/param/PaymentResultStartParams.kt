/*
 * Holds an optional order identifier and entrance label and moves them through a Parcel as two
 * strings in a fixed order.
 */
package com.dravoro.cashier_external.param

import android.os.Parcel
import android.os.Parcelable

data class PaymentResultStartParams(
    val orderGuid: String?,
    val entrance: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResultStartParams?> = object : Parcelable.Creator<PaymentResultStartParams?> {
            override fun createFromParcel(source: Parcel): PaymentResultStartParams? {
                // Unlike CashierConfig, both fields are nullable, so null strings written by
                // writeToParcel come back as null instead of throwing.
                return PaymentResultStartParams(
                    source.readString(),
                    source.readString(),
                )
            }

            override fun newArray(size: Int): Array<PaymentResultStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.orderGuid)
        parcel.writeString(this.entrance)
    }
}
