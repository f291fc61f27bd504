package com.ralvonex.modules.hotel.voucher_package.extermal.model

/**
 * Result of placing a voucher order: the hotel and Dravoro order ids, the order status code the
 * booking page switches on, and the server's description of it.
 */
data class OrderStatus(
    val hotelOrderId: String,
    val dravoroOrderId: String,
    val orderStatus: String,
    val desc: String
)
