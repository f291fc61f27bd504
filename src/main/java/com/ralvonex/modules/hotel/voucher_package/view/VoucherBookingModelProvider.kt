package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel

/**
 * Resolves the HotelVoucherBookingModel service under the "hotel_voucher_booking_model" key on each invoke;
 * nothing is cached here.
 */
object VoucherBookingModelProvider : () -> HotelVoucherBookingModel {

    override fun invoke(): HotelVoucherBookingModel {
        return KRouter.get().getService(HotelVoucherBookingModel::class.java, "hotel_voucher_booking_model")
    }

}
