/*
 * Holds one checkout price entry: raw and display prices as nullable strings, plus a count and a
 * show type.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class PriceInfoX(
    val count: Int,
    val currency: String?,
    val display_origin_price: String?,
    val display_sell_price: String?,
    val name: String?,
    val name_detail: String?,
    val origin_price: String?,
    val sell_price: String?,
    val show_type: Int,
    val symbol: String?
)
