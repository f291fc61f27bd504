package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.QueryParams as FilterListRequest
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.QueryResult as FilterListResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment.HotelListDataSource as HotelPageDataSource

/**
 * Builds the request for a later page from the key given by the paging library.
 */
internal class FilterListQuery(
    private val dataSource: HotelPageDataSource,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : () -> FilterListResult? {
    override fun invoke(): FilterListResult? {
        // No vertical model means a null result, which the loader ignores without calling the
        // callback.
        val verticalModel = dataSource.hotelListModel ?: return null
        val schedule: Schedule = dataSource.schedule
        // The request always sends an empty filter list here, whatever the data source holds in
        // selectedFilters.
        val selectedFilters: List<String> = emptyList()
        // The key is an item offset, so key 40 with load size 20 asks for items from 40 on.
        val page = Page((params.key as Number).toInt(), params.requestedLoadSize)
        return verticalModel.queryFilterList(
            FilterListRequest(schedule, selectedFilters, "", page, null, dataSource.longitude, dataSource.latitude)
        )
    }
}
