package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.base_platform.async.coroutines.AsyncScope

/**
 * The vertical page's activity query (package / voucher tabs and banner), run by the view model's async.
 */
internal class ActivityInfoCoroutine(
    private val viewModel: HotelVerticalFragment.HotelVerticalViewModel,
    private val templateId: String,
    private val countryId: String
) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        scope.queryActivityInfo(viewModel, templateId, countryId)
    }
}
