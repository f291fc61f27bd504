/*
 * Immutable value holding an order's policy text, rail order number and origin and destination
 * position ruids.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

/**
 * Only provider_id is a non-null Int; every other field may be null.
 */
data class OrderPolicy(
    val destination_position_ruid: String?,
    val origin_position_ruid: String?,
    val policy_text: String?,
    val provider_id: Int,
    val rail_order_no: String?
)
