/*
 * Carries three boolean flags between Android components as a Parcelable. writeToParcel stores
 * each flag as an int, 1 for true and 0 for false, and the creator reads them back by position, so
 * both sides must keep the declared field order.
 */
package com.dravoro.account_external.start_params

import android.os.Parcel
import android.os.Parcelable

data class ThirdPartyLoginParams(
    val isTokenExpired: Boolean = false,
    val forceNotSwitchCurrency: Boolean = true,
    val checkPhoneAndEmailBindStatus: Boolean = false,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ThirdPartyLoginParams(isTokenExpired=$isTokenExpired, forceNotSwitchCurrency=$forceNotSwitchCurrency, checkPhoneAndEmailBindStatus=$checkPhoneAndEmailBindStatus)"
    }

    /**
     * Adding or reordering a field here needs the same change in createFromParcel, because values
     * in a Parcel carry no names and are matched only by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isTokenExpired) 1 else 0)
        parcel.writeInt(if (forceNotSwitchCurrency) 1 else 0)
        parcel.writeInt(if (checkPhoneAndEmailBindStatus) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyLoginParams> = ThirdPartyLoginParamsCreator()
    }

    class ThirdPartyLoginParamsCreator : Parcelable.Creator< ThirdPartyLoginParams > {
        override fun createFromParcel(parcel: Parcel): ThirdPartyLoginParams {
            // 按顺序从 Parcel 中读取属性值
            return ThirdPartyLoginParams(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcel calls this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array< ThirdPartyLoginParams?> {
            return arrayOfNulls(size)
        }
    }
}
