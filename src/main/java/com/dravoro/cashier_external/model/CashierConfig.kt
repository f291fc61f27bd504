/*
 * Carries an order identifier and an entrance label between Android components by writing both as
 * strings into a Parcel, orderGuid first and entrance second. CREATOR rebuilds the object by
 * reading them back in that same order. The constants below are String values suited to entrance,
 * but the class never checks entrance against them.
 */
package com.dravoro.cashier_external.model

import android.os.Parcel
import android.os.Parcelable

data class CashierConfig(
    val orderGuid: String,
    val entrance: String,
) : Parcelable {
    companion object {
        const val CASHIER_ENTRANCE_ORDER_LIST = "order summary page"
        const val CASHIER_ENTRANCE_ORDER_DETAIL = "order detail page"
        const val CASHIER_ENTRANCE_DEEPLINK = "deeplink"
        const val CASHIER_ENTRANCE_SETTLEMENT_SHOPPING_CART = "payment page shopping cart"
        const val CASHIER_ENTRANCE_SETTLEMENT_BOOK_NOW = "payment page book"

        @JvmField
        val CREATOR: Parcelable.Creator<CashierConfig> = object : Parcelable.Creator<CashierConfig> {
            override fun createFromParcel(source: Parcel): CashierConfig {
                // Reads in write order; a null string in the parcel makes the !! throw a
                // NullPointerException.
                return CashierConfig(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<CashierConfig?> {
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
