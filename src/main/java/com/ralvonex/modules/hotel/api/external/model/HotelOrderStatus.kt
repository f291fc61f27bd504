package com.ralvonex.modules.hotel.api.external.model

/**
 * The order created by [HotelBookingModel.makeOrder]: its id and the status code the server gave it
 * (the place-order page decides by it whether the cashier or the payment result page comes next).
 */
data class HotelOrderStatus(val dravoroOrderId: String, val orderStatus: String)
