/*
 * Turns a callback carrying a schedule and a source into the fragment's filter-list navigation.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.hotel_external.bean.Schedule

/**
 * Schedule select call back handler
 *
 */
class ScheduleSelectHandler (val view: EpoxyRecyclerView, private val fragment: HotelVerticalFragment) : (Schedule, String?) -> Unit{

    override fun invoke(schedule: Schedule, fromSource: String?) {
        // A null source becomes an empty string before it reaches startFilterList.
        fragment.startFilterList(schedule, fromSource.orEmpty())
    }
}
