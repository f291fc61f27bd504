/*
 * Handles a location result by requesting a paged hotel list from the view model. The request uses
 * the stored schedule, filters and page source, the result's coordinates, the activity view
 * model's last method event (or "" if there is none), and the default sort. The fragment then
 * observes the returned list.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.location.external.bean.LocationResultInfo
import com.ralvonex.business.hotel.util.ext.orEmpty
import com.dravoro.hotel_external.bean.HotelFilter

internal class LocationPageListCallback(
    private val schedule: Schedule,
    private val filterParams: List<*>,
    private val pageSource: String,
    private val fragment: HotelListFiltersFragment
) : (LocationResultInfo?) -> Unit {
    override fun invoke(result: LocationResultInfo?) {
        val list = fragment.vm.getHotelPageList(
            schedule,
            filterParams as List<HotelFilter>,
            result?.latitude.orEmpty(),
            result?.longitude.orEmpty(),
            pageSource,
            fragment.activityViewModel?.lastPageMethodEvent ?: "",
            fragment.vm.defaultSort
        )
        fragment.observePageList(list)
    }
}
