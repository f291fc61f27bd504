/*
 * Wraps a CashierConfig so it can be passed as start parameters. Parceling is handed entirely to
 * CashierConfig, whose two strings are written and read inline with nothing added here.
 */
package com.dravoro.cashier_external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.cashier_external.model.CashierConfig

data class CashierPaymentListStartParams(
    val config: CashierConfig
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashierPaymentListStartParams?> = object : Parcelable.Creator<CashierPaymentListStartParams?> {
            override fun createFromParcel(source: Parcel): CashierPaymentListStartParams? {
                // Reuses CashierConfig's creator, so a null string in the parcel throws there.
                return CashierPaymentListStartParams(CashierConfig.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<CashierPaymentListStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.config.writeToParcel(parcel, 0)
    }
}
