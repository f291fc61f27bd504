/*
 * Turns a hotel-selection callback into the fragment's hotel-detail navigation.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.hotel_external.bean.HotelSimpleInfo

/**
 * Hotel select call back handler
 *
 */
class HotelSelectHandler (val view: EpoxyRecyclerView, private val fragment: HotelVerticalFragment) : (HotelSimpleInfo, String?) -> Unit{

    override fun invoke(schedule: HotelSimpleInfo, fromSource: String?) {
        // A null source becomes an empty string before it reaches startHotelDetail.
        fragment.startHotelDetail(schedule, fromSource.orEmpty())
    }
}
