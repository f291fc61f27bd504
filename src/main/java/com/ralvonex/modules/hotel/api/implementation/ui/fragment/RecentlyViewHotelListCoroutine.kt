/*
 * Queries the recently viewed hotels through the view model's repository and writes a successful
 * list to recentlyViewedHotelListMutable; failures are only logged.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * The hotels the user viewed lately; a failure keeps the earlier list.
 */
internal class RecentlyViewHotelListCoroutine(
    private val viewModel: HotelVerticalFragment.HotelVerticalViewModel
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        // When repository is null, the safe call makes the block itself return null instead of
        // querying.
        when (val result = scope.await { viewModel.repository?.queryRecentlyViewedHotelList() }) {
            is HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelSuccess -> {
                LogUtil.d("HotelVerticalFragment", "queryRecentlyViewedHotelList succeed: data = ${result.hotelList}")
                // Replaces the whole list, even when the successful result is empty.
                viewModel.recentlyViewedHotelListMutable.value = result.hotelList
            }
            is HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelFailure ->
                LogUtil.d("HotelVerticalFragment", "queryRecentlyViewedHotelList failed: error msg = ${result.tips}")
            // A null result leaves the current list and logs nothing.
            null -> {}
        }
    }
}
