/*
 * Parcelable result that holds filter labels and two room lists, one with every room and one with
 * special offers, plus a search event string.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelRoomPrices(
    /**
     * 筛选项
     */
    val filterLabels: List<HotelRoomFilterLabel>,
    /**
     * 所有房型列表
     */
    val allRoomPrice: List<HotelRoomInfo>,
    /**
     * 特价房型列表
     */
    val specialOfferRoomPrice: List<HotelRoomInfo>,
    val searchEvent:String
) : Parcelable
