/*
 * Maps a data source to its resultStatus LiveData, so observers follow whichever source is passed
 * in and see its load status.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.dravoro.hotel_external.bean.HotelListStatus
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

class ResultStatusFunction : Function<HotelListFiltersFragment.HotelListDataSource, LiveData<HotelListStatus>> {
    override fun apply(input: HotelListFiltersFragment.HotelListDataSource): LiveData<HotelListStatus> {
        return input.resultStatus
    }
}
