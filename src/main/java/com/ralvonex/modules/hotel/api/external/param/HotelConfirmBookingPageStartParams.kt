/*
 * Holds the inputs for opening the booking confirmation page, and builds them either from a Parcel
 * or from a loose string-keyed map. writeToParcel and CREATOR.createFromParcel must use the same
 * field order: room filter, pre-booking bean, source, then rate group. fromMap turns each map
 * value into a string and parses numbers with fallback defaults. It then assembles a
 * HotelRoomFilter and a PreBookingBean from those values.
 */
package com.ralvonex.modules.hotel.api.external.param

import android.os.Parcel
import android.os.Parcelable
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean

data class HotelConfirmBookingPageStartParams(
    val roomFilter: HotelRoomFilter,
    val preBookingBean: PreBookingBean,
    val fromSource: String? = "",
    /**
     * 房间的 rate code
     */
    val rateGroup: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(roomFilter, flags)
        // The bean is written inline through its own writeToParcel, with no class name before it.
        // That is why createFromParcel reads it with PreBookingBean.CREATOR directly instead of
        // readParcelable.
        preBookingBean.writeToParcel(parcel, 0)
        parcel.writeString(fromSource)
        parcel.writeString(rateGroup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelConfirmBookingPageStartParams> = object : Parcelable.Creator<HotelConfirmBookingPageStartParams> {
            override fun createFromParcel(parcel: Parcel): HotelConfirmBookingPageStartParams {
                return HotelConfirmBookingPageStartParams(
                    parcel.readParcelable<HotelRoomFilter>(HotelConfirmBookingPageStartParams::class.java.classLoader)!!,
                    PreBookingBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HotelConfirmBookingPageStartParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null only for a null map. Missing or unparseable keys fall back to defaults
         * instead of failing.
         */
        fun fromMap(arguments: Map<String, *>?): HotelConfirmBookingPageStartParams? {
            if (arguments == null) {
                return null
            }

            // 无法解析的年龄记为 -1 并被过滤掉
            val ageList = (arguments["age"]?.toString()
                ?.split(",")
                ?.map { it.toIntOrNull() ?: -1 }
                ?.filter { it != -1 }) ?: emptyList()
            // Dates are passed through as raw strings, with no format check, and become empty when
            // the key is absent.
            val checkInDate = arguments["check_in"]?.toString() ?: ""
            val checkOutDate = arguments["check_out"]?.toString() ?: ""
            // A missing or non-integer value falls back to 1 room and 2 adults. For example, a
            // room_num of "abc" gives 1.
            val roomNum = arguments["room_num"]?.toString()?.toIntOrNull() ?: 1
            // childNum is derived from the parsed ages. For example, an age of "5,x,7" yields [5,
            // 7], so childNum is 2.
            val adultNum = arguments["adult_num"]?.toString()?.toIntOrNull() ?: 2
            // 房间信息
            val roomFilter = HotelRoomFilter(
                checkInTime = checkInDate,
                checkOutTime = checkOutDate,
                roomNum = roomNum,
                adultNum = adultNum,
                childNum = ageList.size,
                childAgeList = ageList,
            )
            // The supplier id becomes -1 when the key is absent or does not parse as a Long.
            val supplierId = arguments["supplier_id"]?.toString()?.toLongOrNull() ?: -1
            val hotelId = arguments["hotel_id"]?.toString() ?: ""
            val rateId = arguments["rate_id"]?.toString() ?: ""
            val rateToken = arguments["rate_token"]?.toString() ?: ""
            // Only the exact string "false" or a missing key gives false. Any other value, such as
            // "0" or "", makes isRoomPlus true.
            val isRoomPlus = arguments["is_room_plus"]?.toString() ?: "false"
            // 准备订单信息
            val preBookingBean = PreBookingBean(
                supplierId = supplierId,
                hotelId = hotelId,
                packageId = rateId,
                rateToken = rateToken,
                isRoomPlus = isRoomPlus != "false"
            )
            // 来源信息
            val pageSource = arguments["page_source"]?.toString() ?: ""
            // rate code
            val rateGroup = arguments["rate_group"]?.toString()
            // fromSource falls back to "" when page_source is absent, while rateGroup stays null.
            return HotelConfirmBookingPageStartParams(
                roomFilter = roomFilter,
                preBookingBean = preBookingBean,
                fromSource = pageSource,
                rateGroup = rateGroup
            )
        }
    }

}
