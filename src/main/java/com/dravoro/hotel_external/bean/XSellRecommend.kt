/*
 * Parcelable bundle of a hotel info list, an XSellCityDate, a hotel count and type.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XSellRecommend(
    val recommendList: List<HotelSimpleInfo>,
    val xsellCityDate: XSellCityDate,
    val hotelCount: Int,
    val type: Int
) : Parcelable
