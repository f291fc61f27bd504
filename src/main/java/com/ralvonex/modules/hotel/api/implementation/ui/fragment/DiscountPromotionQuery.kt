/*
 * A no-argument function that await runs to fetch discount promotions. Each call gets the vertical
 * model through the view model's getter. With no model it returns null; otherwise it returns the
 * model's answer to a request tagged hotel_list_page.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.DiscountPromotionRequest
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.DiscountPromotionResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal class DiscountPromotionQuery(private val viewModel: HotelListFiltersFragment.HotelListViewModel) :
    () -> DiscountPromotionResult? {
    override fun invoke(): DiscountPromotionResult? {
        val verticalModel = viewModel.verticalModelFromGetter()
        return verticalModel?.queryHotelDiscountPromotionList(
            DiscountPromotionRequest("hotel_list_page")
        )
    }
}
