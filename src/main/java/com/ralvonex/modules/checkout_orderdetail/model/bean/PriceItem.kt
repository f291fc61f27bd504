/*
 * Describes one priced service line, with snake_case fields matching JSON keys and camelCase
 * duplicates of several of them.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

import com.google.gson.annotations.SerializedName

data class PriceItem(
        val count: Int,
        val id: Int,
        val market_price: String?,
        val name: String?,
        val number_of_days: Int,
        val promotion_info: Any,
        val sell_price: String?,
        val srv_is_minor: Boolean,
        val unit_type: Int,
        @Transient
        @SerializedName("market_price")
        val marketPrice: Double,
        @Transient
        @SerializedName("number_of_days")
        val numberOfDays: Int,
        @Transient
        @SerializedName("sell_price")
        val sellPrice: Double,
        @Transient
        @SerializedName("unit_type")
        val unitType: Int,
        @Transient
        @SerializedName("srv_is_minor")
        val srvIsMinor: Boolean,
        @Transient
        @SerializedName("promotion_info")
        val promotionInfo: Any?
)
