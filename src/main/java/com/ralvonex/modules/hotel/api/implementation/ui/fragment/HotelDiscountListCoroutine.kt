package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope

/**
 * The vertical page's discount promotion query, run by the view model's async.
 */
internal class HotelDiscountListCoroutine(
    private val viewModel: HotelVerticalFragment.HotelVerticalViewModel
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        scope.queryHotelDiscountList(viewModel)
    }
}
