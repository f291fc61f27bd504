/*
 * Builds a booking-operation query from the place-order view model's current state and runs it as
 * a no-argument function. It returns null when no settlement API is set.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel

internal class BookingOperationQuery(private val viewModel: PlaceOrderViewModel) : () -> HotelBookingModel.PreBookingInfoResult? {
    override fun invoke(): HotelBookingModel.PreBookingInfoResult? {
        val api = viewModel.settlementApi ?: return null
        val request = HotelBookingModel.BookingOperationRequest(
            viewModel.preBookingInfo.baseRoomInfo.hotelId.toString(),
            viewModel.currentPricesInfo.value?.availableCount ?: 0,
        )
        return api.queryBookingOperation(request)
    }
}
