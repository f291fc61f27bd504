/*
 * Carries the promo-code page's start arguments through a Parcel as six strings followed by one
 * int flag. createFromParcel reads them back in exactly the order writeToParcel writes them.
 */
package com.ralvonex.modules.settlement.external.param

import android.os.Parcel
import android.os.Parcelable

/**
 * NOTE: 组件之间转递消息时, 必须要包名, 字段顺序等完全一致.
 */
data  class SettlementPromoCodePageStartParams constructor(
        val selectedPromoCode: String?,
        val amount: String,//订单金额
        val currency:String,
        val mobile: String?,
        val shoppingCartGuid: String,
        val typeKey: String,
        val isUsingSrvCode: Boolean = false // 是否在使用服务码实时校验

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedPromoCode)
        parcel.writeString(amount)
        parcel.writeString(currency)
        parcel.writeString(mobile)
        parcel.writeString(shoppingCartGuid)
        parcel.writeString(typeKey)
        // The Boolean is sent as an int: 1 for true and 0 for false. On reading, any nonzero int
        // becomes true.
        parcel.writeInt(if (isUsingSrvCode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SettlementPromoCodePageStartParams> {
        override fun createFromParcel(parcel: Parcel): SettlementPromoCodePageStartParams {
            // The first and fourth strings stay nullable. The other four are asserted non-null
            // with !!, so a null in any of those slots throws while reading.
            return SettlementPromoCodePageStartParams(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (parcel.readInt() != 0))
        }

        override fun newArray(size: Int): Array<SettlementPromoCodePageStartParams?> {
            return arrayOfNulls(size)
        }
    }
}
