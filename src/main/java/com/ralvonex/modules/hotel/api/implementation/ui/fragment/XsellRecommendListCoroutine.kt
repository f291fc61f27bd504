/*
 * Loads x-sell recommendations from the view model's repository and, on success, sets
 * xsellRecommendListMutable to the returned list; a failure only logs its tips.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * The x-sell recommendations (other cities with deals); a failure keeps the earlier list.
 */
internal class XsellRecommendListCoroutine(
    private val viewModel: HotelVerticalFragment.HotelVerticalViewModel
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        // With no repository, the block returns null instead of querying.
        when (val result = scope.await { viewModel.repository?.queryXsellList() }) {
            is HotelVerticalModel.XsellRecommendResult.XsellRecommendSuccess -> {
                LogUtil.d("HotelVerticalFragment", "queryXsellList succeed: data = ${result.xsellRecommendList}")
                // Replaces the whole list; an empty successful list still overwrites the earlier
                // one.
                viewModel.xsellRecommendListMutable.value = result.xsellRecommendList
            }
            is HotelVerticalModel.XsellRecommendResult.XsellRecommendFailure ->
                LogUtil.d("HotelVerticalFragment", "queryXsellList failed: error msg = ${result.tips}")
            // A null result changes nothing.
            null -> {}
        }
    }
}
