/*
 * Builds and runs the hotel list query for a page after the first. It reads schedule, filters,
 * sort and location from the data source, and the page position from the paging params.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.hotel_external.bean.HotelFilterType
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal class FilterListQuery(
    private val dataSource: HotelListFiltersFragment.HotelListDataSource,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : () -> HotelVerticalModel.QueryResult? {
    override fun invoke(): HotelVerticalModel.QueryResult? {
        // With no list model there is nothing to query, so the caller gets null.
        val verticalModel = dataSource.hotelListModel ?: return null
        val schedule: Schedule = dataSource.schedule
        // The chosen items' values, the sort entry aside; the sort entry's value, else the default sort.
        val sortEntry = dataSource.postFilterList?.firstOrNull { it.type == HotelFilterType.SORT_LIST.type }
        // Example: entries [A with values a1, a2; sort entry with s1] give filters [a1, a2] and
        // sort s1. A null list gives no filters and the default sort.
        val selectedFilters = dataSource.postFilterList.orEmpty().filter { it !== sortEntry }.flatMap { it.notelist.map { item -> item.value } }
        // The page key is an item offset, because the loader steps it by 20; requestedLoadSize
        // sets the page size.
        val page = Page((params.key as Number).toInt(), params.requestedLoadSize)
        return verticalModel.queryFilterList(
            HotelVerticalModel.QueryParams(schedule, selectedFilters, sortEntry?.notelist?.firstOrNull()?.value ?: dataSource.defaultSort, page, null, dataSource.longitude, dataSource.latitude)
        )
    }
}
