/*
 * Pairs a non-null CustomInfoX with a sku_id, and neither field is nullable.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class Unit(
        val custom_info: CustomInfoX,
        val sku_id: Long
)
