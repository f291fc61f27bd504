/*
 * Builds the re-check pre-booking request and sends it through the owner's booking model;
 * CheckPreBookingInfoCoroutine runs it with await. The filter and rate group are read from the
 * owner when it runs, and the second boolean argument is true. It returns null when
 * owner.bookingModel is null.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity

internal class PreBookingQueryCall(
    private val owner: HotelConfirmBookingPageActivity.BookingViewModel,
    private val supplierId: Long,
    private val hotelId: String?,
    private val packageId: String?,
    private val rateToken: String?
) : Function0<HotelBookingModel.PreBookingResult?> {
    override fun invoke(): HotelBookingModel.PreBookingResult? {
        val bookingModel = owner.bookingModel
        return bookingModel?.queryHotelPreBookingInfo(
            HotelBookingModel.PreBookingInfoRequest(
                supplierId,
                hotelId,
                packageId,
                rateToken,
                owner.filter,
                null,
                false,
                true,
                owner.rateGroup
            )
        )
    }
}
