/*
 * Holds one gift card wallet's display color, currency and money totals as strings.
 */
package com.ralvonex.modules.settlement.external.bean

data class GiftCardInfo(
    val color_rgb: String,
    val currency: String,
    val pending_total_money: String,
    val total_money: String,
    val wallet_guid: String
)
