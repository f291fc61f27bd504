/*
 * A Parcelable bundle of optional traveller account details with a shopping cart guid, a sale rate
 * description and a voucher token. The account object travels as a nested Parcelable ahead of the
 * three strings.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean

data class HotelTravellerInfo(val travellerInfo: AccountInfosBean?,
                              val shoppingCartGuid:String,
                              val saleRateDesc: String,
                              val voucherToken: String) : Parcelable {
    class HotelTravellerInfoCreator : Parcelable.Creator<HotelTravellerInfo> {
        override fun createFromParcel(parcel: Parcel): HotelTravellerInfo {
            // readParcelable uses this class's loader to resolve the class name that
            // writeParcelable wrote. A null travellerInfo was written as a null marker and comes
            // back as null.
            return HotelTravellerInfo(parcel.readParcelable(HotelTravellerInfo::class.java.classLoader), parcel.readString(),parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HotelTravellerInfo?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(travellerInfo, flags)
        out.writeString(shoppingCartGuid)
        out.writeString(saleRateDesc)
        out.writeString(voucherToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelTravellerInfo> = HotelTravellerInfoCreator()
    }
}
