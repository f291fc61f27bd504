/*
 * Request body for redeeming a srv promo code: the code plus a list of Sku entries.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.network.http.bean.BasePostEntity

/**
 * request body for redeeming a srv promo code
 */

data class RedeemSrvPromoCodePostBean(
    val srv_code: String,
    val sku_list: List<Sku>
) : BasePostEntity() {

    /**
     * No field has a default, so every value must be given. participation_date is a free String
     * with no format enforced here.
     */
    data class Sku(
        val sku_id: Long,
        val uen_id: String,
        val venue_id: String,
        val is_minor: Boolean,
        val participation_date: String,
        val count: Int,
    )
}
