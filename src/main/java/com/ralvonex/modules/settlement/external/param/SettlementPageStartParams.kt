/*
 * Carries the settlement page's start arguments through a Parcel. writeToParcel and
 * createFromParcel must handle the same fields in the same order, or every later value shifts.
 */
package com.ralvonex.modules.settlement.external.param

import android.os.Parcel
import android.os.Parcelable

/**
 * NOTE: 组件之间转递参数时, 必须要保证 java 类名, 字段顺序等完全一致.
 */
data class SettlementPageStartParams constructor(
        // 页面来源
        val type: Int = 1,
        val shoppingCartGuid: String = "",
        val refinedSearch: Boolean? = false    //二次搜索
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(shoppingCartGuid)
        // The nullable flag is written as a presence marker followed by its value: true gives 1,1,
        // false gives 1,0, and null gives a single 0.
        refinedSearch?.apply {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<SettlementPageStartParams> {
        override fun createFromParcel(parcel: Parcel): SettlementPageStartParams {
            // A zero marker means no value follows, so null is rebuilt.
            return SettlementPageStartParams(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0)
                        (parcel.readInt() != 0) else null
            )
        }

        override fun newArray(size: Int): Array<SettlementPageStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
