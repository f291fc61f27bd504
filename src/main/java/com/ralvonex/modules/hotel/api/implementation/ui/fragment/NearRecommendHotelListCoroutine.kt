/*
 * Fetches hotels near a position through NearRecommendHotelListProvider and, on success, replaces
 * nearRecommendHotelListMutable with the returned list; a failure only logs its tips.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * Hotels recommended near the user's position for the current schedule; a failure keeps the
 * earlier list.
 */
internal class NearRecommendHotelListCoroutine(
    val viewModel: HotelVerticalFragment.HotelVerticalViewModel,
    val schedule: Schedule?,
    val longitude: String,
    val latitude: String
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        // Passing this instance gives the provider the public schedule, longitude and latitude
        // fields as its input.
        when (val result = scope.await(NearRecommendHotelListProvider(this))) {
            is HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelSuccess -> {
                LogUtil.d("HotelVerticalFragment", "queryNearRecommendHotelList succeed: data = ${result.hotelList}")
                // An empty successful list still overwrites the earlier one.
                viewModel.nearRecommendHotelListMutable.value = result.hotelList
            }
            is HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelFailure ->
                LogUtil.d("HotelVerticalFragment", "queryNearRecommendHotelList failed: error msg = ${result.tips}")
            // A null result changes nothing and writes no log.
            null -> {}
        }
    }
}
