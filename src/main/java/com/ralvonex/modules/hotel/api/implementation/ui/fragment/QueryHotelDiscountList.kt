/*
 * Fetches the discount promotion list for the hotel home page view and stores it on the view model
 * on success; a failure is only logged.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * 请求折扣商品列表的方法
 *
 */
internal suspend fun AsyncScope.queryHotelDiscountList(viewModel: HotelVerticalFragment.HotelVerticalViewModel) {
    // A null repository makes await yield null, which matches neither result type and is ignored.
    when (val result = await {
        viewModel.repository?.queryHotelDiscountPromotionList(
            HotelVerticalModel.DiscountPromotionRequest(
                viewId = "hotel_home_page"
            )
        )
    }) {
        is HotelVerticalModel.DiscountPromotionResult.Success -> {
            viewModel.discountPromotionListMutable.value = result.discountPromotionList
            LogUtil.d(
                "HotelVerticalFragment",
                "queryHotelDiscountPromotionList succeed: data = ${result.discountPromotionList}"
            )
        }
        is HotelVerticalModel.DiscountPromotionResult.Failure -> {
            // A failure leaves the stored list as it was, and only its tips are logged.
            LogUtil.d(
                "HotelVerticalFragment",
                "queryHotelDiscountPromotionList failed: error msg = ${result.tips}"
            )
        }
        else -> {

        }
    }
}
