/*
 * Holds stock data parsed by Gson; @JvmField exposes both values as plain public fields, and
 * either may be null when its key is absent.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Parcelize
data class StockInfo(
    @SerializedName("has_stock")
    @JvmField
    val hasStock: String?,
    @SerializedName("available_quantity")
    @JvmField
    val availableQuantity: Int?,
) : Parcelable, Serializable
