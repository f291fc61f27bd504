/*
 * Carries a voucher's display data, including its tag list, currency, price and sold-out flag, as
 * a Parcelable so it can travel in an Intent or Bundle.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike HotelVoucherBean, every field here is non-null, so whoever builds it must supply each
 * value, and price and booked stay Strings.
 */
@Parcelize
data class HotelVoucherInfo(
    val hotelId:String,
    val supplierId:String,
    val supplierHotelId:String,
    val voucherId:String,
    val image:String,
    val name:String,
    val tagList:List<HotelVoucherInfoTag>,
    val currency:String,
    val price:String,
    val priceDes:String,
    val booked: String,
    val isSoldOut: Boolean
):Parcelable
