/*
 * Describes one priced unit of a ticket: count, days, string prices, promotion event ids and sku.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

data class Unit(
        val count: Int,
        val days: Int,
        val market_price: String,
        val promotion_event_ids: List<Int>,
        val selling_price: String,
        val sku_id: Long
)
