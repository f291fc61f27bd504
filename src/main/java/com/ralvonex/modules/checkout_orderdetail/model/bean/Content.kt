package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * One line of a cashier page detail block, shown as "label: text"; type "itinerary" with a
 * numeric extra adds a "+extra" badge.
 */
data class Content(
    val label: String,
    val text: String,
    val type: String?,
    val extra: String?
)
