/*
 * Loads one later page of hotels for the paging data source and reports it. The query runs through
 * await. On success the found hotels go to the paging callback with the next key, the listing
 * screen is tracked with the total count, and cross-sell impressions are recorded. On Failure or
 * NetworkError an empty page ends paging and the screen is tracked with count 0. A null result
 * does nothing.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelListStatus
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment

internal suspend fun AsyncScope.loadHotelPage(
    dataSource: HotelListFiltersFragment.HotelListDataSource,
    params: PageKeyedDataSource.LoadParams<Int>,
    callback: PageKeyedDataSource.LoadCallback<Int, HotelSimpleInfo>
) {
    LogUtil.d("HotelPageDataSource", "queryHotelList: schedule = ${dataSource.schedule}")
    val result = await(FilterListQuery(dataSource, params))

    when (result) {
        is HotelVerticalModel.QueryResult.Success -> {
            val hostListDefine = result.hostListDefine
            LogUtil.d("HotelPageDataSource", "queryHotelList: data = $hostListDefine")
            // Only success posts a status. postValue hands the value to the main thread, so this
            // is safe from a background thread; the failure branches leave the status unchanged.
            dataSource.resultStatus.postValue(HotelListStatus.SUCCESS)
            // The next key is the current key plus 20, whatever the page holds. Example: key 40
            // gives next key 60 and tracked page number 40 / 20 + 1 = 3.
            val nextPageKey = (params.key as Number).toInt() + 20
            callback.onResult(hostListDefine.recommendList, nextPageKey)
            dataSource.trackListingScreen(
                dataSource.schedule,
                dataSource.postFilterList,
                dataSource.fromPage,
                hostListDefine.hotelCount,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.methodEvent,
                dataSource.defaultSort
            )
            dataSource.trackXsellImpression(hostListDefine.recommendList)
        }
        is HotelVerticalModel.QueryResult.Failure -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: error msg = ${result.tips}")
            // A null next key tells PageKeyedDataSource that no further pages follow, so a failed
            // page stops loading in this direction.
            callback.onResult(emptyList(), null)
            dataSource.trackListingScreen(
                dataSource.schedule,
                dataSource.postFilterList,
                dataSource.fromPage,
                0,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.methodEvent,
                dataSource.defaultSort
            )
        }
        is HotelVerticalModel.QueryResult.NetworkError -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: NetWorkError = ${result.tips}")
            callback.onResult(emptyList(), null)
            dataSource.trackListingScreen(
                dataSource.schedule,
                dataSource.postFilterList,
                dataSource.fromPage,
                0,
                (params.key as Number).toInt() / 20 + 1,
                dataSource.methodEvent,
                dataSource.defaultSort
            )
        }
        else -> {}
    }
}
