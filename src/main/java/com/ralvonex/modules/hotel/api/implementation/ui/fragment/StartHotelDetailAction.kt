/*
 * Adapts the fragment's hotel detail navigation to a three-argument callback type.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.Schedule

/**
 * 打开酒店详情页的方法
 *
 */
internal class StartHotelDetailAction(
    private val applyView: EpoxyRecyclerView,
    private val fragment: HotelVerticalFragment,
) : (HotelSimpleInfo, Schedule, String) -> Unit {

    override fun invoke(hotel: HotelSimpleInfo, schedule: Schedule, fromSource: String) {
        // Only the schedule's filter is forwarded, and fromSource moves to second position to
        // match the parameter order of startHotelDetail.
        fragment.startHotelDetail(hotel, fromSource, schedule.filter)
    }
}
