/*
 * Builds and runs the query for the first page of the hotel list. Schedule, filters, sort and
 * location come from the data source, as in the later-page query, but the params give only the
 * page size.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.hotel_external.bean.HotelFilterType
import com.dravoro.hotel_external.bean.Page
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal class InitialFilterListQuery(
    private val dataSource: HotelListFiltersFragment.HotelListDataSource,
    private val params: PageKeyedDataSource.LoadInitialParams<Int>
) : () -> HotelVerticalModel.QueryResult? {
    override fun invoke(): HotelVerticalModel.QueryResult? {
        val verticalModel = dataSource.hotelListModel ?: return null
        // The chosen items' values, the sort entry aside; the sort entry's value, else the default sort.
        val sortEntry = dataSource.postFilterList?.firstOrNull { it.type == HotelFilterType.SORT_LIST.type }
        val selectedFilters = dataSource.postFilterList.orEmpty().filter { it !== sortEntry }.flatMap { it.notelist.map { item -> item.value } }
        // The first page always starts at offset 0. The loader then steps later keys by 20 from
        // here.
        return verticalModel.queryFilterList(
            HotelVerticalModel.QueryParams(dataSource.schedule, selectedFilters, sortEntry?.notelist?.firstOrNull()?.value ?: dataSource.defaultSort, Page(0, params.requestedLoadSize), null, dataSource.longitude, dataSource.latitude)
        )
    }
}
