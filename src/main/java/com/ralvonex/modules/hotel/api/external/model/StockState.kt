/*
 * Two stock states, sent through a Parcel by constant name.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable

enum class StockState : Parcelable {
    CurrNone, // 当前无房
    AllNone;  // 所有库存无房

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds the constant from this name with valueOf, so renaming a constant breaks any
     * parcel that holds the old name, and an unknown name makes valueOf throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StockState> {
            override fun createFromParcel(parcel: Parcel): StockState {
                return StockState.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StockState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
