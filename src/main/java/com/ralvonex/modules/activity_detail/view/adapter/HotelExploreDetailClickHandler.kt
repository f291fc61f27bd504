/*
 * Acts as a one-argument function callback that passes the detail URL it receives straight to the
 * controller's onHotelExploreDetailClick.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.ralvonex.bean.HotelExploreBean

internal class HotelExploreDetailClickHandler(
        private val hotelExplore: HotelExploreBean.HotelAssociatedBean,
        private val controller: TTDActivityDetailController
) : (String) -> Unit {
    override fun invoke(detailUrl: String) {
        controller.onHotelExploreDetailClick(detailUrl)
    }
}
