package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.Schedule

/**
 * Xsell hotel card click call back handler: opens the hotel detail page with the x-sell card's own
 * schedule filter (the input schedule's filter when the card carries none).
 */
class XsellItemClickHandler(val view: EpoxyRecyclerView, private val fragment: HotelVerticalFragment) : (HotelSimpleInfo, Schedule?, String?) -> Unit {

    override fun invoke(hotel: HotelSimpleInfo, scheduleInput: Schedule?, moduleName: String?) {
        val filter = scheduleInput?.filter ?: fragment.activityViewModel?.getInputScheduleInfo()?.value?.filter
        fragment.startHotelDetail(hotel, moduleName ?: "", filter)
    }
}
