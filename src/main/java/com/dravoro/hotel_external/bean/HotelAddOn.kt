/*
 * Holds one add-on item offered with a hotel, read from JSON by Gson under the snake_case keys in
 * each SerializedName, and passed between Android components as Parcelable or Serializable.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * Every field is nullable, so readers must null-check each one; JvmField exposes them as plain
 * fields to Java callers.
 */
@Parcelize
data class HotelAddOn(
    @SerializedName("img_url")
    @JvmField
    val imgUrl: String?,
    @SerializedName("hotel_id")
    @JvmField
    val hotelId: String?,
    @SerializedName("voucher_id")
    @JvmField
    val voucherId: String?,
    @SerializedName("activity_id")
    @JvmField
    val activityId: String?,
    @SerializedName("title")
    @JvmField
    val title: String?,
    @SerializedName("format_participant")
    @JvmField
    val formatParticipant: String?,
    @SerializedName("stock_info")
    @JvmField
    val stockInfo: StockInfo?,
    @SerializedName("deeplink")
    @JvmField
    val deeplink: String?,
    @SerializedName("sell_price")
    @JvmField
    val sellPrice: SellPrice?
) : Parcelable, Serializable
