/*
 * Wraps the cashier page's detail sections; the list itself is non-null.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class CashierPage(
    val details: List<Detail>
)
