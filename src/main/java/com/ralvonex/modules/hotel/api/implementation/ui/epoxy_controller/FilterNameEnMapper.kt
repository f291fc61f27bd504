/*
 * Returns a schedule filter label's nameEn as a CharSequence, as a singleton function object that
 * callers can pass around.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView

internal object FilterNameEnMapper : (HotelApiScheduleFiltersView.Label) -> CharSequence {
    override fun invoke(it: HotelApiScheduleFiltersView.Label): CharSequence = it.nameEn
}
