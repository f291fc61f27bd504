/*
 * Gson maps the hotel_api and hotel_voucher JSON sections into HotelApiBean and HotelVoucherBean,
 * exposed as Java fields.
 */
package com.dravoro.hotel_external.bean

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class CustomInfo(
        @SerializedName("hotel_api") @JvmField val hotelApi: HotelApiBean,
        @SerializedName("hotel_voucher") @JvmField val hotelVoucher: HotelVoucherBean)
