/*
 * Loads the first page of the fragment's paged hotel list. It awaits an initial filter-list query
 * on the given scope and posts the hotel count and list status to the data source's live values.
 * It then hands a page to the paging callback and records listing tracking. A successful result
 * with hotels gets list title items added and a next-page key set. Failures and network errors
 * each post a zero count and an empty page, but with different statuses.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import androidx.paging.PageKeyedDataSource

import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelListStatus
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel

internal suspend fun HotelListFiltersFragment.HotelListDataSource.loadInitialPage(
    scope: AsyncScope,
    params: PageKeyedDataSource.LoadInitialParams<Int>,
    callback: PageKeyedDataSource.LoadInitialCallback<Int, HotelSimpleInfo>
) {
    // The await suspends until the query finishes, and only the three listed result kinds are
    // acted on.
    LogUtil.d("HotelPageDataSource", "queryHotelList: schedule = $schedule")

    when (val result = scope.await(InitialFilterListQuery(this, params))) {

        is HotelVerticalModel.QueryResult.Success -> {
            val hotelList = result.hostListDefine
            LogUtil.d("HotelPageDataSource", "queryHotelList: data = $hotelList")
            hotelList.recommendList.let {
                // A success with a null or empty recommend list counts as FAILED, and the callback
                // gets an empty page on that branch.
                if (it.isNullOrEmpty()) {
                    hotelCount.postValue(0)
                    resultStatus.postValue(HotelListStatus.FAILED)
                    callback.onResult(emptyList<HotelSimpleInfo>(), null, 0)

                } else {
                    resultStatus.postValue(HotelListStatus.SUCCESS)
                    val size = hotelList.hotelCount
                    hotelCount.postValue(size)
                    //第一次列表，加酒店列表头信息
                    val position = 0
                    val data = addHotelListTitle(it as MutableList<HotelSimpleInfo>, titleSet)

                    // The next key is based on the reported total, not on the size of this page. A
                    // total of 35 gives a key of 20, while a total of 12 gives null, so no further
                    // page is requested.
                    val nextPageKey = if (size >= 20) {
                        position + 20
                    } else {
                        null
                    }

                    callback.onResult(data, 0, nextPageKey)
                    val searchId = hotelList.searchId;
                    GaEventTracker.pushEvent("Hotel Listing Page", "Search Success", searchId, mapOf("search_id" to searchId));
                }
                // Tracking runs for both the empty and non-empty success cases. It passes page
                // number 1 and the reported total.
                trackListingScreen(schedule, postFilterList, fromPage, hotelList.hotelCount, 1, methodEvent, defaultSort)
                trackXsellImpression(hotelList.recommendList)
            }
        }

        is HotelVerticalModel.QueryResult.Failure -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: error msg = ${result.tips}")
            hotelCount.postValue(0)
            resultStatus.postValue(HotelListStatus.FAILED)
            callback.onResult(emptyList<HotelSimpleInfo>(), null, 0)
            trackListingScreen(schedule, postFilterList, fromPage, 0, 1, methodEvent, defaultSort)
        }

        is HotelVerticalModel.QueryResult.NetworkError -> {
            LogUtil.d("HotelPageDataSource", "queryHotelList: NetWorkError = ${result.tips}")
            // Apart from the log text, this branch differs from the failure branch only in the
            // NETWORK_ERROR status.
            hotelCount.postValue(0)
            resultStatus.postValue(HotelListStatus.NETWORK_ERROR)
            callback.onResult(emptyList<HotelSimpleInfo>(), null, 0)
            trackListingScreen(schedule, postFilterList, fromPage, 0, 1, methodEvent, defaultSort)
        }
        else -> {}
    }
}
