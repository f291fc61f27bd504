/*
 * Packs an order identifier together with dialog presentation settings into a Parcel.
 * writeToParcel writes the string, then lets the nested StartAsDialogStartParams append its own
 * fields. CREATOR reads them back in the same sequence, so the two methods must stay in step.
 */
package com.dravoro.cashier_external.param

import android.os.Parcel
import android.os.Parcelable

data class CashierOrderDetailStartParams(
    val orderGuid: String,
    val startAsDialogParams: StartAsDialogStartParams
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashierOrderDetailStartParams?> = object : Parcelable.Creator<CashierOrderDetailStartParams?> {
            override fun createFromParcel(source: Parcel): CashierOrderDetailStartParams? {
                // The nested fields sit inline after the string, with no length or null marker
                // before them.
                return CashierOrderDetailStartParams(
                    source.readString()!!,
                    StartAsDialogStartParams.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<CashierOrderDetailStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.orderGuid)
        this.startAsDialogParams.writeToParcel(parcel, 0)
    }
}
