/*
 * Holds what the place-order page needs to start: optional pre-booking and price info, the room
 * filter, the pre-booking bean and an optional rate group. It is built either from an argument map
 * through fromMap or from a Parcel. On a Parcel, writeToParcel and the creator agree on a fixed
 * order: the two optional objects each behind an int flag, then the filter, the bean and the rate
 * group.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean

data class HotelBookingPlaceOrderPageStartParams(
    val preBookingInfo: HotelPreBookingInfo?,

    val currentPricesInfo: HotelRoomPricesInfo?,

    val roomFilter: HotelRoomFilter,

    val preBookingBean: PreBookingBean,

    val rateGroup: String ?= null

) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each optional object is preceded by 1 when present and 0 when null, which tells the
        // reader whether to call the nested creator. The object then writes its fields inline,
        // with no class name.
        preBookingInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        currentPricesInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(roomFilter, flags)
        // The bean is non-null, so it is written inline with no flag, and the creator reads it
        // unconditionally.
        preBookingBean.writeToParcel(parcel, 0)
        parcel.writeString(rateGroup);

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBookingPlaceOrderPageStartParams> = PlaceOrderPageStartParamsCreator()

        fun fromMap(arguments: Map<String, Any?>?): HotelBookingPlaceOrderPageStartParams? {
            return arguments?.let {
                // Ages arrive as one comma-separated value. Entries that don't parse as ints are
                // dropped, and so is a literal -1, because -1 is the drop marker. For "3,x,10" the
                // list is [3, 10], and childNum becomes 2.
                val ageList: List<Int> = it["age"]?.toString()?.split(",")?.map {
                    it.toIntOrNull() ?: -1
                }?.filter { it != -1 } ?: emptyList()

                val roomFilter = HotelRoomFilter(
                    checkInTime = it["check_in"]?.toString() ?: "",
                    checkOutTime = it["check_out"]?.toString() ?: "",
                    roomNum = it["room_num"]?.toString()?.toIntOrNull() ?: 1,
                    adultNum = it["adult_num"]?.toString()?.toIntOrNull() ?: 2,
                    childNum = ageList.count(),
                    childAgeList = ageList
                )
                val pre = PreBookingBean(
                    supplierId = it["supplier_id"]?.toString()?.toLongOrNull() ?: -1,
                    hotelId = it["hotel_id"]?.toString() ?: "",
                    packageId = it["rate_id"]?.toString() ?: "",
                    rateToken = it["rate_token"]?.toString() ?: "",
                    isRoomPlus = (it["is_room_plus"]?.toString() ?: "false") != "false"
                )

                val rateGroup = it["rate_group"]?.toString()
                HotelBookingPlaceOrderPageStartParams(null, null, roomFilter, pre, rateGroup)
            }
        }
    }

    class PlaceOrderPageStartParamsCreator : Parcelable.Creator<HotelBookingPlaceOrderPageStartParams> {
        override fun createFromParcel(parcel: Parcel): HotelBookingPlaceOrderPageStartParams {
            return HotelBookingPlaceOrderPageStartParams(
                parcel.readInt().takeIf {
                    it != 0
                }?.run {
                    HotelPreBookingInfo.CREATOR.createFromParcel(parcel)
                },

                parcel.readInt().takeIf {
                    it != 0
                }?.run {
                    HotelRoomPricesInfo.CREATOR.createFromParcel(parcel)
                },

                parcel.readParcelable<HotelRoomFilter>(
                    HotelBookingPlaceOrderPageStartParams::class.java.classLoader
                )!!,

                PreBookingBean.CREATOR.createFromParcel(parcel),

                parcel.readString(),


            )

        }

        override fun newArray(size: Int): Array<HotelBookingPlaceOrderPageStartParams?> {
            return arrayOfNulls(size)
        }

    }
}
