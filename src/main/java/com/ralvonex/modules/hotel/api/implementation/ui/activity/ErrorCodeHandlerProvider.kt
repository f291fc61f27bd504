/*
 * Each invocation builds a fresh ErrorCodeHandler for the activity, wired to a new
 * SettlementCallbacks listener.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

internal class ErrorCodeHandlerProvider(private val activity: HotelBookingPlaceOrderPageActivity) : () -> ErrorCodeHandler {

	override fun invoke(): ErrorCodeHandler = ErrorCodeHandler(activity, SettlementCallbacks(activity))

}
