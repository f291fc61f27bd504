package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelListStatus
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.FilterListResult
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment.HotelPageDataSource

/**
 * Loads one page after the first; every error path ends paging by giving a null next key.
 */
internal suspend fun AsyncScope.loadHotelPage(
    dataSource: HotelPageDataSource,
    params: PageKeyedDataSource.LoadParams<Any>,
    callback: PageKeyedDataSource.LoadCallback<Any, Any>
) {
    LogUtil.d("HotelPageDataSource", "queryHotelList: schedule = ${dataSource.schedule}")
    val result = await(FilterListQuery(dataSource, params))

    when (result) {
        is FilterListResult.HotelQuerySuccess -> {
            val hostListDefine = result.hostListDefine
            LogUtil.d("HotelPageDataSource", "queryHotelList: data = $hostListDefine")
            dataSource.getResultStatus().postValue(HotelListStatus.SUCCESS)
            // Offsets step by a fixed 20 whatever the requested load size; key 40 gives next key
            // 60.
            val nextPageKey = (params.key as Number).toInt() + 20
            callback.onResult(hostListDefine.recommendList, nextPageKey)
            // The page number is derived from the offset: 40 / 20 + 1 = page 3.
            dataSource.updateHotelCount(
                dataSource.schedule,
                dataSource.selectedFilters,
                dataSource.sortBy,
                hostListDefine.hotelCount,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.keyword,
                dataSource.sortOrder
            )
            dataSource.appendHotels(hostListDefine.recommendList)
        }
        is FilterListResult.HotelQueryError -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: error msg = ${result.tips}")
            // A null next key tells the paging library no further pages exist, so paging stops.
            callback.onResult(emptyList(), null)
            dataSource.updateHotelCount(
                dataSource.schedule,
                dataSource.selectedFilters,
                dataSource.sortBy,
                0,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.keyword,
                dataSource.sortOrder
            )
        }
        is FilterListResult.HotelQueryNetworkError -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: NetWorkError = ${result.tips}")
            // Network errors end paging the same way; retrying means invalidating the data source.
            callback.onResult(emptyList(), null)
            dataSource.updateHotelCount(
                dataSource.schedule,
                dataSource.selectedFilters,
                dataSource.sortBy,
                0,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.keyword,
                dataSource.sortOrder
            )
        }
        else -> {}
    }
}
