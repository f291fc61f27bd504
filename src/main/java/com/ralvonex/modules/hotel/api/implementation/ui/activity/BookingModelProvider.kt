package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel

/**
 * Looks up the booking model service registered under "dravoro_hotel_booking_model"; returns null
 * when none is registered.
 */
object BookingModelProvider : Function0<HotelBookingModel?> {
    override fun invoke(): HotelBookingModel? =
        KRouter.get().getService(HotelBookingModel::class.java, "dravoro_hotel_booking_model")
}
