/*
 * Handles a location lookup result by asking the fragment's view model to query filter info for
 * the held schedule. Both coordinates pass through orEmpty, so a null result still triggers the
 * query.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.lifecycle.LifecycleOwner

import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.location.external.bean.LocationResultInfo
import com.ralvonex.business.hotel.util.ext.orEmpty

internal class FiltersLocationCallback(
    private val schedule: Schedule,
    private val fragment: HotelListFiltersFragment,
    private val lifecycleOwner: LifecycleOwner
) : (LocationResultInfo?) -> Unit {
    override fun invoke(result: LocationResultInfo?) {
        fragment.vm.queryFiltersInfo(schedule, result?.latitude.orEmpty(), result?.longitude.orEmpty())
    }
}
