package com.dravoro.hotel_external.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * Model -- 套餐信息 -- 每日信息
 */
@Keep
@Parcelize
data class RoomPayment constructor(
    @SerializedName("title")
        @JvmField val title: String,
    @SerializedName("nights")
        @JvmField val nights: List<Nightly?>?,
    @SerializedName("service_fee")
        @JvmField val serviceFee: String?,
    @SerializedName("tax_fee")
        @JvmField val taxFee: String?,
    @SerializedName("other_fee")
        @JvmField val otherFee: String?,
    @SerializedName("currency")
        @JvmField val currency: String,
    @SerializedName("mandatory_fees")
        @JvmField val mandatoryFees: List<MandatoryFees?>?,
    @SerializedName("taxes")
        @JvmField val taxes: List<Taxes?>?
) : Parcelable, Serializable
