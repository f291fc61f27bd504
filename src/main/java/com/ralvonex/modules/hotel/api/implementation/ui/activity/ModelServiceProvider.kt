/*
 * Looks up the HotelBookingModel service from KRouter by its registered name each time it is
 * invoked.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel

internal object ModelServiceProvider : () -> HotelBookingModel {
    override fun invoke(): HotelBookingModel {
        return KRouter.get().getService(HotelBookingModel::class.java, "dravoro_hotel_booking_model")
    }
}
