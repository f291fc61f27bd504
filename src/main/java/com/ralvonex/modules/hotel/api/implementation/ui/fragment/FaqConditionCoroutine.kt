package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope

/**
 * The vertical page's FAQ and terms query, run by the view model's async.
 */
internal class FaqConditionCoroutine(
    private val viewModel: HotelVerticalFragment.HotelVerticalViewModel
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        scope.queryHotelFaqTermConditionList(viewModel)
    }
}
