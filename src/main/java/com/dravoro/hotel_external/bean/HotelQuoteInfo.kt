/*
 * Carries one supplier's price quote for a hotel, with prices kept as strings, and is parcelable
 * so it can travel in Android Bundles.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Optional fields default to null when not given.
 */
@Parcelize
data class HotelQuoteInfo(
    val original: String,//原价
    val discountType: HotelDiscountsType,
    val floor: String,//原价折扣后的到手价
    val discountRatio: String? = null,//折扣
    val currency: String? = null,
    val inventory: Int? = null, //库存
    val supplierId: Long,
    val supplierIcon: String,
) : Parcelable
