/*
 * A no-argument function that await runs to fetch pre-filter options. It gets the vertical model
 * from the view model and sends it the schedule and coordinates. With no model it returns null.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.PreFilterRequest
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.PreFilterResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal class PreFilterQuery(
    private val viewModel: HotelListFiltersFragment.HotelListViewModel,
    private val schedule: Schedule,
    private val longitude: String,
    private val latitude: String
) : () -> PreFilterResult? {
    override fun invoke(): PreFilterResult? {
        val verticalModel = viewModel.verticalModel()
        return verticalModel?.queryPreFilter(
            PreFilterRequest(schedule, longitude, latitude)
        )
    }
}
