package com.ralvonex.modules.hotel.api.external.model

/**
 * The booking notice shown on the place-order page (a line of text with its icon).
 */
data class BookingOperation(val description: String, val iconUrl: String)
