package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.hotel_external.bean.Page
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.QueryParams as FilterListRequest
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.QueryResult as FilterListResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment.HotelListDataSource as HotelPageDataSource

/**
 * Builds the first-page request, always at offset 0 with the requested initial size.
 */
internal class InitialFilterListQuery(
    private val dataSource: HotelPageDataSource,
    private val params: PageKeyedDataSource.LoadInitialParams<Int>
) : () -> FilterListResult? {
    override fun invoke(): FilterListResult? {
        // Yields null when no vertical model exists, so no first page is requested.
        val verticalModel = dataSource.hotelListModel ?: return null
        val selectedFilters: List<String> = emptyList()
        return verticalModel.queryFilterList(
            FilterListRequest(dataSource.schedule, selectedFilters, "", Page(0, params.requestedLoadSize), null, dataSource.longitude, dataSource.latitude)
        )
    }
}
