/*
 * Builds the initial pre-booking request from the ids, filter and rate group passed in, and sends
 * it through the owner's booking model; InitPreBookingCoroutine runs it with await. It returns
 * null when owner.bookingModel is null. Unlike PreBookingQueryCall, it passes false as the second
 * boolean argument and takes the filter and rate group from its own arguments.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity

internal class InitPreBookingQueryCall(
    private val owner: HotelConfirmBookingPageActivity.BookingViewModel,
    private val supplierId: Long,
    private val hotelId: String?,
    private val packageId: String?,
    private val rateToken: String?,
    private val filter: HotelRoomFilter?,
    private val rateGroup: String?
) : Function0<HotelBookingModel.PreBookingResult?> {
    override fun invoke(): HotelBookingModel.PreBookingResult? {
        val bookingModel = owner.bookingModel
        return bookingModel?.queryHotelPreBookingInfo(
            HotelBookingModel.PreBookingInfoRequest(
                supplierId,
                hotelId,
                packageId,
                rateToken,
                filter,
                null,
                false,
                false,
                rateGroup
            )
        )
    }
}
