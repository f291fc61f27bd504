/*
 * Maps each schedule filter label to its nameEn field, for any caller that takes a
 * label-to-CharSequence function.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView

internal object FilterNameEnSelector : (HotelApiScheduleFiltersView.Label) -> CharSequence {
    override fun invoke(it: HotelApiScheduleFiltersView.Label): CharSequence = it.nameEn
}
