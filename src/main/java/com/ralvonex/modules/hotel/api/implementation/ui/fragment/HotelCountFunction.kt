/*
 * Maps a data source to its own hotelCount LiveData, so observers follow whichever source is
 * passed in.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

class HotelCountFunction : Function<HotelListFiltersFragment.HotelListDataSource, LiveData<Int>> {
    override fun apply(input: HotelListFiltersFragment.HotelListDataSource): LiveData<Int> {
        return input.hotelCount
    }
}
