/*
 * Fetches the hotel list page's discount promotions into the view model. The query runs through
 * await. A Success result is written to discountPromotionListData and logged. An Error is only
 * logged, and a null result falls to the empty branch, so on either the earlier list stays as it
 * was.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.DiscountPromotionResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal suspend fun AsyncScope.loadDiscountPromotions(viewModel: HotelListFiltersFragment.HotelListViewModel) {
    val result = await(DiscountPromotionQuery(viewModel))

    when (result) {
        is DiscountPromotionResult.Success -> {
            viewModel.discountPromotionListData.value = result.discountPromotionList
            LogUtil.d("HotelListFiltersFragment", "queryHotelDiscountPromotionList succeed: data = " + result.discountPromotionList)
        }
        is DiscountPromotionResult.Error -> {
            LogUtil.d("HotelListFiltersFragment", "queryHotelDiscountPromotionList failed: error msg = " + result.tips)
        }
        else -> {}
    }
}
