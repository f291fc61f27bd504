package com.ralvonex.modules.shopping_cart.external.bean

import com.google.gson.annotations.SerializedName

/**
 * 促销信息
 */
data class PromotionInfo(
    @SerializedName("event_id")
    val eventId: Int?,
    @SerializedName("tag_name")
    val tagName: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("sale_amount")
    val saleAmount: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("sku_id")
    val skuId: Long?,
)
