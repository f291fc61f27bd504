package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

/**
 * The `hotel_api` part of an order's, voucher's or review's other fields: the hotel order, its add-ons,
 * its payments and the score bands used to describe a review score.
 */
@Parcelize
data class HotelApiBean(
    @SerializedName("order_detail") @JvmField val orderDetail: HotelOrderDetail?,
    @SerializedName("add_on") @JvmField val addOn: HotelAddOnData?,
    @SerializedName("order_type") @JvmField val orderType: String?,
    @SerializedName("payment_detail") @JvmField val paymentDetail: PaymentDetail?,
    @SerializedName("review_score_list") @JvmField val reviewScoreList: List<ReviewScore>?,
) : Parcelable, Serializable
