/*
 * Holds one hotel voucher as Gson reads it from JSON, mapping each snake_case key in
 * @SerializedName to a property, and lets it be passed between Android components as a Parcelable
 * or through Java Serializable. Every field is a nullable String, so a missing key leaves null
 * rather than failing the parse.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import kotlin.jvm.JvmField

@Parcelize
data class HotelVoucherBean(
    @JvmField
    @SerializedName("available_date")
    val availableDate: String?,
    @JvmField
    @SerializedName("check_in_available_date")
    val checkInAvailableDate: String?,
    @JvmField
    @SerializedName("voucher_count_desc")
    val voucherCountDesc: String?,
    @JvmField
    @SerializedName("hotel_img")
    val voucherImg: String?,
    @JvmField
    @SerializedName("hotel_name")
    val hotelName: String?,
    @JvmField
    @SerializedName("pay_amount")
    val payAmount: String?,
    @JvmField
    @SerializedName("voucher_name")
    val voucherName: String?,
    @JvmField
    @SerializedName("hotel_id")
    val hotelId: String?,
    @JvmField
    @SerializedName("supplier_hotel_id")
    val supplierHotelId: String?,
    @JvmField
    @SerializedName("supplier_id")
    val supplierId: String?,
    @JvmField
    @SerializedName("voucher_id")
    val voucherId: String?,
) : Parcelable, Serializable
