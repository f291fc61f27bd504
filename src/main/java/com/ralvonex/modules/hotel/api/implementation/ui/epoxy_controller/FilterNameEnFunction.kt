/*
 * Maps a schedule filter label to its nameEn text, for any caller that needs a
 * label-to-CharSequence function.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView

internal object FilterNameEnFunction : (HotelApiScheduleFiltersView.Label) -> CharSequence {
    override fun invoke(it: HotelApiScheduleFiltersView.Label): CharSequence = it.nameEn
}
