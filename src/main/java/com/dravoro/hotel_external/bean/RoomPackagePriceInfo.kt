package com.dravoro.hotel_external.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Model -- 套餐信息
 *
 */
@Keep
@Parcelize
data class RoomPackagePriceInfo constructor(
    val quote: HotelQuoteInfo,

    val rateId: String? = "",

    val availableQuantity: Int? = 1,

    val totalPrice: String,

    val rateContentList: MutableList<HotelRoomLabel>,

    val basePopularFacilityList: MutableList<HotelFacility>,

    val srvAllInfo: HotelDetailVariant.HotelSrvInfo?,

    val specialOffer: SpecialOffer?
) : Parcelable
