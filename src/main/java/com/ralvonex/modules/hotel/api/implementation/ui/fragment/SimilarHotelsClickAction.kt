/*
 * Acts as a (Long) -> Unit callback. Given a tapped similar hotel's id, it opens the
 * "hotel_detail" page with that id, the current schedule's filter and a fixed source label. The
 * page is launched from the controller's fragment with request code 4 and open animations.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelApiDetailPageController

internal class SimilarHotelsClickAction(
    val controller: HotelApiDetailPageController,
    val view: RecyclerView,
    val fragment: HotelDetailPageFragment
) : (Long) -> Unit {

    override fun invoke(hotelId: Long) {
        val schedule = fragment.activityViewModel.scheduleInfo.value
        // A schedule that has not been set yet gives a null filter instead of failing.
        val startParam = HotelDetailPageStartParams(hotelId, schedule?.filter, false, "Hotel Detail Page - Similar Hotels Nearby")
        KRouter.get().startPage(
            StartPageConfig.with(controller.fragment, "hotel_detail")
                .requestCode(4)
                .startParam(startParam)
                .enterAnim(com.dravoro.R.anim.activity_open_enter_anim)
                .exitAnim(com.dravoro.R.anim.activity_open_exit_anim)
                .build()
        )
    }

}
