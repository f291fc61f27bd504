/*
 * Builds a new ErrorCodeHandler on each call and passes itself in, so the handler and its listener
 * reach the same activity.
 */
package com.ralvonex.modules.hotel.voucher_package.view

internal class ErrorHandlerFactory(val activity: HotelVoucherBookingPlaceOrderActivity) : () -> ErrorCodeHandler {
    override operator fun invoke(): ErrorCodeHandler {
        return ErrorCodeHandler(this, activity, AccountActionListener(this))
    }
}
