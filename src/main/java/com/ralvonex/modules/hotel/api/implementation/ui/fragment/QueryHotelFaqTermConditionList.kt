/*
 * Fetches the FAQ and terms-and-conditions list from the view model's repository, stores it on the
 * view model on success, and only logs failures.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * 请求FaQ常见问题列表的方法
 *
 */
internal suspend fun AsyncScope.queryHotelFaqTermConditionList(viewModel: HotelVerticalFragment.HotelVerticalViewModel) {
    // No request parameters are sent, and a null repository gives a null result that falls through
    // to the empty else branch.
    when (val result = await {
        viewModel.repository?.queryHotelFaqTermConditionList()
    }) {
        is HotelVerticalModel.FaqListResult.Success -> {
            viewModel.hotelFaqConditionListMutable.value = result.hotelList
            LogUtil.d(
                "HotelVerticalFragment",
                "queryHotelFaqTermConditionList succeed: data = ${result.hotelList}"
            )
        }
        is HotelVerticalModel.FaqListResult.Failure -> {
            // A failure keeps the stored list unchanged.
            LogUtil.d(
                "HotelVerticalFragment",
                "queryHotelFaqTermConditionList failed: error msg = ${result.tips}"
            )
        }
        else -> {

        }
    }
}
