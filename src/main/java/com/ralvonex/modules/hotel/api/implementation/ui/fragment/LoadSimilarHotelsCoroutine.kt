/*
 * Loads similar hotels for a view model. execute runs inside an AsyncScope and awaits
 * QuerySimilarListAction. A success result is published to similarHotelLiveData, and an error
 * result only has its tip logged. Afterwards hotelInfoLiveData is reset to Idle.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.hotel.api.external.model.HotelDetailExternalApi.SimilarHotelsResult

/**
 * Responsible for loading similar hotels.
 */
private class LoadSimilarHotelsCoroutine(
    private val viewModel: HotelDetailPageFragment.HotelDetailPageFragmentViewModel,
    val hotelId: Long,
    val roomFilter: HotelRoomFilter,
) {
    private val query = QuerySimilarListAction(context = this)

    suspend fun AsyncScope.execute() {
        LogUtil.d("HotelDetailPageFragmentViewModel", "loading similar hotels: hotel id = $hotelId")
        val result = await(query)
        if (result is SimilarHotelsResult.SimilarHotelsSuccess) {
            viewModel.similarHotelLiveData.value = result.similarList
        } else if (result is SimilarHotelsResult.SimilarHotelsError) {
            LogUtil.w("HotelDetailPageFragmentViewModel", "loading similar hotels failed: error msg = ${result.tip}")
        }
        // This runs after either branch and for any other result type, so the loading state ends
        // even when no list was published.
        viewModel.hotelInfoLiveData.value = HotelDetailPageFragment.Resource.Idle
    }
}
