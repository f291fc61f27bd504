/*
 * Acts as a one-argument function callback that passes the tips string it receives on to the
 * controller's onHotelExploreTipsClick.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.ralvonex.bean.HotelExploreBean

internal class HotelExploreTipsClickHandler(
        private val hotelExplore: HotelExploreBean.HotelAssociatedBean,
        private val controller: TTDActivityDetailController
) : (String) -> Unit {
    override fun invoke(tips: String) {
        controller.onHotelExploreTipsClick(tips)
    }
}
