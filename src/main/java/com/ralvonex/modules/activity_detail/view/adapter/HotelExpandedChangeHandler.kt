/*
 * Stores the new expanded flag on the controller and then asks it to rebuild its models, so the
 * hotel item redraws in its new state.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import com.ralvonex.bean.HotelExploreBean

internal class HotelExpandedChangeHandler(
        private val hotelExplore: HotelExploreBean.HotelAssociatedBean,
        private val controller: TTDActivityDetailController
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        controller.hotelItemExpanded = expanded
        controller.requestModelBuild()
    }
}
