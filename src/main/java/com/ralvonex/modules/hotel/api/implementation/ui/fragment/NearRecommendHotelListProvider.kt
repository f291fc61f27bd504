/*
 * Wraps the nearby recommended hotel query as a no-argument function that builds its parameters
 * from the coroutine's schedule and coordinates, then calls the view model's repository.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

/**
 * 请求附近推荐酒店列表的方法
 *
 */
internal class NearRecommendHotelListProvider(
    private val coroutine: NearRecommendHotelListCoroutine,
) : () -> HotelVerticalModel.NearRecommendHotelResult? {

    override fun invoke(): HotelVerticalModel.NearRecommendHotelResult? {
        // A null repository makes the call return null without querying.
        return coroutine.viewModel.repository?.let { repo ->
            with(coroutine.schedule) {
                // A null schedule sends a null hotel id and null check-in and check-out times,
                // while longitude and latitude still come from the coroutine.
                repo.queryNearRecommendHotelList(
                    HotelVerticalModel.NearRecommendQueryParams(
                        hotelId = this?.searchAssociateInfo?.id,
                        checkInTime = this?.filter?.checkInTime,
                        checkOutTime = this?.filter?.checkOutTime,
                        longitude = coroutine.longitude,
                        latitude = coroutine.latitude,
                    )
                )
            }
        }
    }
}
