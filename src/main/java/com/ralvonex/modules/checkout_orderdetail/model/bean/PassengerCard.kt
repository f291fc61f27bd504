/*
 * Immutable fare entry for one passenger, with name, passenger type and unit detail number; every
 * field may be null.
 */
package com.ralvonex.modules.checkout_orderdetail.model.bean

data class PassengerCard(
    val fare_name: String?,
    val name: String?,
    val passenger_type: String?,
    val unit_detail_no: String?
)
