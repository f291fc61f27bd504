/*
 * Carries an order identifier and a popup flag as a Parcelable. The string is written first and
 * the flag follows as an int, 1 or 0, and the creator reads them back in that same order.
 */
package com.dravoro.cashier_external.param

import android.os.Parcel
import android.os.Parcelable

data class CashierStartParams(val orderGuid:String,val isDirectPop:Boolean = true) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Return String of CashierStartParams
     */
    override fun toString(): String {
        return "CashierStartParams(orderGuid=$orderGuid, isDirectPop=$isDirectPop)"
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderGuid)
        parcel.writeInt(if (isDirectPop) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashierStartParams> = CashierStartParamsCreator()
    }

    class CashierStartParamsCreator : Parcelable.Creator<CashierStartParams> {
        /**
         * The result of readString is asserted non-null, so a parcel holding a null string at that
         * position throws a NullPointerException here instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): CashierStartParams {
            // 按顺序从 Parcel 中读取属性值
            return CashierStartParams(
                orderGuid = parcel.readString()!!,
                isDirectPop = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CashierStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
