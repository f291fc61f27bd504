/*
 * On a similar-hotel tap, passes its hotelId to the controller's similarHotelClickListener if one
 * is set, then pushes an analytics event. The event goes out even without a listener.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelSimpleInfo

internal class SimilarHotelClickHandler(
    private val builder: SimilarHotelsBuilder,
) : (HotelSimpleInfo) -> Unit {
    override fun invoke(info: HotelSimpleInfo) {
        builder.controller.similarHotelClickListener?.invoke(info.hotelId)
        GaEventTracker.pushEvent("Hotel Detail Page", "Hotel View Detail Click")
    }
}
