package com.ralvonex.modules.hotel.voucher_package.view

import com.dravoro.base_platform.router.KRouter as PageRouter
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel as CouponHelper

/**
 * Resolves the CouponHelper service under the "hotel_voucher_booking_model" key on each invoke;
 * nothing is cached here.
 */
object VoucherBookingModelProvider : () -> CouponHelper {

    override fun invoke(): CouponHelper {
        return PageRouter.get().getService(CouponHelper::class.java, "hotel_voucher_booking_model")
    }

}
