package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelSrvTagList

/**
 * The hotel part of a settlement: the cart GUID (sent again with the next settlement and with the
 * order), the SRV activity state with its tags and cancel policy text, the SRV carts, and the hotel
 * coupon to offer.
 */
data class HotelSettlementSrv(
        val shoppingCartGuid: String?,
        val isSrvActivity: Boolean,
        val hotelSrvInfo: HotelSrvTagList?,
        val hotelSrvShopList: List<HotelSrvShoppingcart?>?,
        val hotelDiscountCoupon: HotelDiscountCoupon?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readParcelable(HotelSrvTagList::class.java.classLoader),
            readShopList(parcel),
            parcel.readParcelable(HotelDiscountCoupon::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shoppingCartGuid)
        parcel.writeInt(if (isSrvActivity) 1 else 0)
        parcel.writeParcelable(hotelSrvInfo, flags)
        // The list is stored as its size (-1 for no list) followed by the entries.
        parcel.writeInt(hotelSrvShopList?.size ?: -1)
        hotelSrvShopList?.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(hotelDiscountCoupon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private fun readShopList(parcel: Parcel): List<HotelSrvShoppingcart?>? {
            val size = parcel.readInt()
            if (size < 0) return null
            return List(size) { parcel.readParcelable<HotelSrvShoppingcart>(HotelSrvShoppingcart::class.java.classLoader) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelSettlementSrv> {
            override fun createFromParcel(parcel: Parcel): HotelSettlementSrv {
                return HotelSettlementSrv(parcel)
            }

            override fun newArray(size: Int): Array<HotelSettlementSrv?> {
                return arrayOfNulls(size)
            }
        }
    }
}
