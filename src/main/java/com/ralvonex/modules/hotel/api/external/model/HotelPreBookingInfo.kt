/*
 * Bundles a chosen room's base info, fees, rate code and name, per-room rate list, optional
 * account info and discount promotions, and flattens them into a Parcel. writeToParcel writes each
 * part in sequence. The room-info, fee and room-rate objects go through their own writeToParcel
 * with no type tag. Account info and promotions go through writeParcelable. Each list is prefixed
 * by its size. The Parcel constructor reads everything back in that same order, and CREATOR passes
 * incoming Parcels to that constructor.
 */
package com.ralvonex.modules.hotel.api.external.model

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.hotel_external.bean.HotelDiscountPromotion

data class HotelPreBookingInfo(
    val baseRoomInfo: BaseRoomInfo,
    val hotelBookingRoomFees: HotelBookingRoomFees,
    val rateCode: String,
    val rateName: String,
    val roomRateList: List<HotelRoomPricesInfo>,
    val accountInfo: AccountInfosBean?,
    val discountPromotionList: List<HotelDiscountPromotion>
) : Parcelable {
    /**
     * The first two parts are read straight through their CREATORs because writeToParcel wrote
     * them untagged, so readParcelable would misread them.
     */
    constructor(parcel: Parcel) : this(
        BaseRoomInfo.CREATOR.createFromParcel(parcel),
        HotelBookingRoomFees.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<HotelRoomPricesInfo>().apply {
            // The size written first tells how many entries follow; a size of 2 reads exactly two
            // HotelRoomPricesInfo objects, and 0 gives an empty list.
            val roomRateCount = parcel.readInt()
            repeat(roomRateCount) {
                add(HotelRoomPricesInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readParcelable<AccountInfosBean>(HotelPreBookingInfo::class.java.classLoader),
        mutableListOf<HotelDiscountPromotion?>().apply {
            val count = parcel.readInt()

            repeat(count) {
                add(parcel.readParcelable<HotelDiscountPromotion>(HotelPreBookingInfo::class.java.classLoader))
            }
        } as List<HotelDiscountPromotion>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        baseRoomInfo.writeToParcel(parcel, 0)
        hotelBookingRoomFees.writeToParcel(parcel, 0)
        parcel.writeString(rateCode)
        parcel.writeString(rateName)

        val roomRateCount = roomRateList.size
        parcel.writeInt(roomRateCount)
        for (roomRateInfo in roomRateList) {
            roomRateInfo.writeToParcel(parcel, 0)
        }
        // Unlike the nested objects above, writeParcelable records the class name, so the reader
        // needs a class loader to rebuild it.
        parcel.writeParcelable(accountInfo, flags)
        val count = discountPromotionList.size
        parcel.writeInt(count)

        // Each promotion is written with its own type tag, and its order must match the read loop
        // in the constructor.
        for (value in discountPromotionList) {
            parcel.writeParcelable(value, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelPreBookingInfo> {
            override fun createFromParcel(parcel: Parcel): HotelPreBookingInfo {
                return HotelPreBookingInfo(parcel)
            }

            override fun newArray(size: Int): Array<HotelPreBookingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
