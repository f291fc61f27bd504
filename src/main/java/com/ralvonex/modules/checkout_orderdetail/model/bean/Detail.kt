/*
 * One detail section: a title, its display price as a string, and its content entries.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class Detail(
    val contents: List<Content>,
    val display_price: String,
    val title: String
)
