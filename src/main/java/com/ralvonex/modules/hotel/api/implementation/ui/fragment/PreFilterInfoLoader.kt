/*
 * Fetches the pre-filter options for a schedule and location into the view model. On success it
 * stores the filter list and the sort options, then updates and initialises the sort filter. On
 * error it clears both, and a null result changes nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.PreFilterResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal suspend fun AsyncScope.loadPreFilterInfo(
    viewModel: HotelListFiltersFragment.HotelListViewModel,
    schedule: Schedule,
    longitude: String,
    latitude: String
) {
    val result = await(PreFilterQuery(viewModel, schedule, longitude, latitude))

    when (result) {
        is PreFilterResult.Success -> {
            LogUtil.d("HotelListFiltersFragment", "queryFiltersInfo -> success with pre filter info = $result")
            viewModel.hotelFilterListData.value = result.filteList
            viewModel.sortHotelFilterData.value = result.sortBy

            // This runs after both LiveData values are set, so the sort filter is updated and
            // initialised from the data just stored.
            viewModel.updateSortHotelFilter(result.sortBy)
            viewModel.initSortFilter()
        }
        is PreFilterResult.Error -> {
            LogUtil.d("HotelListFiltersFragment", "queryFiltersInfo -> failed with pre filter info = ${result.tip}")
            // Both values are cleared, so observers see no filters rather than stale ones from an
            // earlier schedule.
            viewModel.hotelFilterListData.value = null
            viewModel.sortHotelFilterData.value = null
        }
        else -> {}
    }
}
