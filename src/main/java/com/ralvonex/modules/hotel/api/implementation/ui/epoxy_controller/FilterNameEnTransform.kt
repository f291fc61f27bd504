/*
 * Returns the nameEn text of a schedule filter label, as a reusable label-to-CharSequence function
 * object for callers.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView

internal object FilterNameEnTransform : (HotelApiScheduleFiltersView.Label) -> CharSequence {
    override fun invoke(it: HotelApiScheduleFiltersView.Label): CharSequence = it.nameEn
}
