/*
 * Holds one price as Gson reads it from snake_case JSON keys. Every field is a nullable String, so
 * the amount stays text and any absent key can be held as null.
 */
package com.dravoro.hotel_external.bean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.JvmField

@Parcelize
data class SellPrice(
  @JvmField
  @SerializedName("currency")
  val currency: String?,
  @JvmField
  @SerializedName("currency_symbols")
  val currencySymbols: String?,
  @JvmField
  @SerializedName("amount")
  val amount: String?,
  @JvmField
  @SerializedName("format_price")
  val formatPrice: String?,
  @JvmField
  @SerializedName("price_desc")
  val priceDesc: String?
) : Parcelable, Serializable
