/*
 * Serves hotel vertical queries: most methods turn a parameter into an RPC request, call the
 * shared, lazily created hotel service and map the response onto a result type. In the common case
 * a null response becomes a network-error or no-tip failure and a present result becomes success.
 * Otherwise logError records why, and the error message becomes the failure tip. Search history is
 * the exception: it lives on the device as one Gson JSON list in HotelKVCache. saveSearchHistory,
 * querySearchHistoryList and clearSearchHistory all read or write it through the same key.
 */
package com.ralvonex.modules.hotel.api.implementation.model.impl

import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.bean.BaseResponseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.model.cache.HotelKVCache
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Looked up through the router by key "dravoro_hotel_vertical_model", as [IKLookHotelVerticalModel]
 * or as [HotelVerticalModel].
 */
@RouterService(interfaces = [IKLookHotelVerticalModel::class, HotelVerticalModel::class], key = ["dravoro_hotel_vertical_model"])
class DravoRoHotelVerticalModel : IKLookHotelVerticalModel, HotelVerticalModel {

    companion object {
        private const val TAG = "DravoRoHotelVerticalModel"
        /**
         * Upper bound on stored search history entries; saveSearchHistory trims the list to this
         * size on every save.
         */
        private const val SAVE_SEARCH_HISTORY_COUNT = 10
    }

    /**
     * Built on first use and shared by every query of this instance.
     */
    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    override fun queryFilterList(param: IKLookHotelVerticalModel.QueryHotelFilterListParam): IKLookHotelVerticalModel.QueryHotelFilterListResult {
        val requestBean = IHotelRpcService.QueryHotelFilterListRpcRequest.fromModel(param)
        val rpcResponse = rpcService.queryHotelFilterList(requestBean)
        // A null response is reported as NetWorkError, a separate variant from Failed, which is
        // kept for responses the server did answer.
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryFilterList -> Rpc 网络请求发生异常，导致没有结果返回")
            return IKLookHotelVerticalModel.QueryHotelFilterListResult.NetWorkError()
        }
        return when {
            // result is checked first, so a response that carries both a result and an error is a
            // Success.
            rpcResponse.result != null -> IKLookHotelVerticalModel.QueryHotelFilterListResult.Success(rpcResponse.result.toModel())
            rpcResponse.error != null -> {
                LogUtil.w(TAG, "queryFilterList -> response body has error, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
                IKLookHotelVerticalModel.QueryHotelFilterListResult.Failed(rpcResponse.error?.message)
            }
            else -> {
                LogUtil.w(TAG, "queryFilterList -> response body is not null, but the result and error all null.")
                IKLookHotelVerticalModel.QueryHotelFilterListResult.Failed()
            }
        }
    }

    override fun queryHotelVerticalMapList(
        param: IKLookHotelVerticalModel.QueryHotelVerticalMapListParam,
        path: String?,
        headers: Map<String?, String?>?
    ): IKLookHotelVerticalModel.QueryHotelVerticalMapListResult {
        // A null or empty path falls back to the service's default; for example, path "" requests
        // VERTICAL_MAP_LIST_PATH.
        val url = path?.takeIf { it.isNotEmpty() } ?: IHotelRpcService.VERTICAL_MAP_LIST_PATH
        // Entries with a null or empty name or a null value are dropped so the map fits
        // String-to-String; for example, {"a" to "1", null to "x", "b" to null} becomes {"a" to
        // "1"}. An empty value is kept, and the linked map keeps the caller's order.
        val requestHeaders = linkedMapOf<String, String>().apply {
            headers?.forEach { (name, value) ->
                if (!name.isNullOrEmpty() && value != null) put(name, value)
            }
        }
        val rpcResponse = rpcService.queryHotelVerticalMapList(url, requestHeaders, IHotelRpcService.QueryHotelVerticalMapRpcRequest.toMap(param))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryHotelVerticalMapList -> Rpc 网络请求发生异常，导致没有结果返回")
            return IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.NetWorkError()
        }
        val result = rpcResponse.result
        // There are three outcomes: a result with content is Success, a result with empty content
        // is NoData rather than a failure, and no result at all is Failed. The result is passed on
        // as received, without toModel().
        return when {
            result != null && result.content.isNotEmpty() -> IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.Success(result)
            result != null -> IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.NoData
            else -> {
                logError("queryHotelVerticalMapList", rpcResponse)
                IKLookHotelVerticalModel.QueryHotelVerticalMapListResult.Failed(rpcResponse.error?.message)
            }
        }
    }

    /**
     * Uses the same endpoint and request conversion as the other queryFilterList, but answers in
     * HotelVerticalModel terms: NetworkError for a null response, Failure when there is no result.
     */
    override fun queryFilterList(param: HotelVerticalModel.QueryParams): HotelVerticalModel.QueryResult {
        val rpcResponse = rpcService.queryHotelFilterList(IHotelRpcService.QueryHotelFilterListRpcRequest.fromModel(param))
            ?: return HotelVerticalModel.QueryResult.NetworkError()
        val result = rpcResponse.result
        if (result != null) {
            return HotelVerticalModel.QueryResult.Success(result.toModel())
        }
        logError("queryFilterList", rpcResponse)
        return HotelVerticalModel.QueryResult.Failure(rpcResponse.error?.message)
    }

    override fun queryPreFilter(param: HotelVerticalModel.PreFilterRequest): HotelVerticalModel.PreFilterResult {
        val rpcResponse = rpcService.queryHotelPreFilter(IHotelRpcService.QueryHotelPreFilterRpcRequest.fromModel(param))
            ?: return HotelVerticalModel.PreFilterResult.Error()
        // toModel() here produces the PreFilterResult itself, which is returned as is; a null
        // result falls through to Error with the server message, the same variant used for a null
        // response.
        val result = rpcResponse.result?.toModel()
        if (result != null) {
            return result
        }
        logError("queryPreFilter", rpcResponse)
        return HotelVerticalModel.PreFilterResult.Error(rpcResponse.error?.message)
    }

    override fun queryHotelDefaultSchedule(param: HotelVerticalModel.LocationQuery): HotelVerticalModel.DefaultScheduleResult {
        // Only the coordinates are sent, built into request parameters by locationParams;
        // queryPopularCityList uses the same helper.
        val rpcResponse = rpcService.queryHotelDefaultSchedule(IHotelRpcService.locationParams(param.longitude, param.latitude))
            ?: return HotelVerticalModel.DefaultScheduleResult.Failure()
        val schedule = rpcResponse.result
        if (schedule != null) {
            return HotelVerticalModel.DefaultScheduleResult.Success(schedule)
        }
        logError("queryHotelDefaultSchedule", rpcResponse)
        return HotelVerticalModel.DefaultScheduleResult.Failure(rpcResponse.error?.message)
    }

    /**
     * Keeps at most SAVE_SEARCH_HISTORY_COUNT schedules, newest first; an earlier search of the same
     * destination is replaced, so each destination appears once.
     */
    override fun saveSearchHistory(record: HotelVerticalModel.SearchHistoryRecord) {
        // Destinations are matched by searchAssociateInfo.id alone, so a new search of the same
        // place with other dates still replaces the old one. For example, stored [A, B, C] plus a
        // new record for B's destination gives [new B, A, C]. With ten stored and a new
        // destination, take cuts the oldest, last entry.
        val destinationId = record.schedule.searchAssociateInfo.id
        val newList = mutableListOf(record.schedule).apply {
            addAll(readSearchHistory().filter { it.searchAssociateInfo.id != destinationId })
        }.take(SAVE_SEARCH_HISTORY_COUNT)
        // The whole list is written back as one JSON string, overwriting the previous value under
        // the key.
        HotelKVCache.getInstance(ApplicationContainer.getApplication())
            .putString(HotelKVCache.DRAVORO_HOTEL_SEARCH_HISTORY_LIST, Gson().toJson(newList))
    }

    /**
     * Entries come back in stored order, newest first, as saveSearchHistory wrote them.
     */
    override fun querySearchHistoryList(): HotelVerticalModel.SearchHistoryList {
        return HotelVerticalModel.SearchHistoryList(readSearchHistory())
    }

    /**
     * Removing the key makes later reads return an empty list through readSearchHistory.
     */
    override fun clearSearchHistory() {
        HotelKVCache.getInstance(ApplicationContainer.getApplication())
            .removeValueForKey(HotelKVCache.DRAVORO_HOTEL_SEARCH_HISTORY_LIST)
    }

    /** A missing or unreadable record gives an empty history. */
    private fun readSearchHistory(): List<Schedule> {
        val record = HotelKVCache.getInstance(ApplicationContainer.getApplication())
            .getString(HotelKVCache.DRAVORO_HOTEL_SEARCH_HISTORY_LIST, null)
        // Null and empty strings return early, so Gson never sees them.
        if (record.isNullOrEmpty()) {
            return emptyList()
        }
        return try {
            // The anonymous TypeToken subclass keeps the List<Schedule> element type at runtime,
            // so Gson builds Schedule objects rather than generic maps; a null parse result also
            // gives an empty list.
            Gson().fromJson<List<Schedule>>(record, object : TypeToken<List<Schedule>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            LogUtil.e(TAG, "readSearchHistory -> unreadable record", e)
            emptyList()
        }
    }

    override fun queryPopularCityList(param: HotelVerticalModel.PopularCityParams): HotelVerticalModel.PopularCityResult {
        val rpcResponse = rpcService.queryPopularCityList(IHotelRpcService.locationParams(param.longitude, param.latitude))
            ?: return HotelVerticalModel.PopularCityResult.PopularCityFailure()
        // The popular city result is passed on as received, with no conversion.
        if (rpcResponse.result != null) {
            return HotelVerticalModel.PopularCityResult.PopularCitySuccess(rpcResponse.result)
        }
        logError("queryPopularCityList", rpcResponse)
        return HotelVerticalModel.PopularCityResult.PopularCityFailure(rpcResponse.error?.message)
    }

    override fun queryCitySuggest(param: HotelVerticalModel.CitySuggestParams): HotelVerticalModel.CitySuggestResult {
        // The request body is a one-entry map that holds only the keyword.
        val rpcResponse = rpcService.queryCitySuggest(linkedMapOf("keyword" to param.keyword))
            ?: return HotelVerticalModel.CitySuggestResult.CitySuggestFailure()
        val suggests = rpcResponse.result
        if (suggests != null) {
            return HotelVerticalModel.CitySuggestResult.CitySuggestSuccess(suggests)
        }
        logError("queryCitySuggest", rpcResponse)
        return HotelVerticalModel.CitySuggestResult.CitySuggestFailure(rpcResponse.error?.message)
    }

    override fun queryXsellList(): HotelVerticalModel.XsellRecommendResult {
        val rpcResponse = rpcService.queryXsellList()
            ?: return HotelVerticalModel.XsellRecommendResult.XsellRecommendFailure()
        val xsellList = rpcResponse.result
        if (xsellList != null) {
            // The raw list is wrapped in XSellRecommendList before it is returned.
            return HotelVerticalModel.XsellRecommendResult.XsellRecommendSuccess(HotelVerticalVariant.XSellRecommendList(xsellList))
        }
        logError("queryXsellList", rpcResponse)
        return HotelVerticalModel.XsellRecommendResult.XsellRecommendFailure(rpcResponse.error?.message)
    }

    override fun queryHotelFaqTermConditionList(): HotelVerticalModel.FaqListResult {
        val rpcResponse = rpcService.queryFaqTermConditionList()
            ?: return HotelVerticalModel.FaqListResult.Failure()
        val result = rpcResponse.result
        if (result != null) {
            return HotelVerticalModel.FaqListResult.Success(result.toModel())
        }
        logError("queryHotelFaqTermConditionList", rpcResponse)
        return HotelVerticalModel.FaqListResult.Failure(rpcResponse.error?.message)
    }

    override fun queryHotelDiscountPromotionList(param: HotelVerticalModel.DiscountPromotionRequest): HotelVerticalModel.DiscountPromotionResult {
        // A null response gives Error() while a missing result gives Failure, so callers see two
        // different failure variants here.
        val rpcResponse = rpcService.queryDiscountPromotionList(IHotelRpcService.QueryDiscountPromotionRpcRequest.fromModel(param))
            ?: return HotelVerticalModel.DiscountPromotionResult.Error()
        val promotions = rpcResponse.result
        if (promotions != null) {
            return HotelVerticalModel.DiscountPromotionResult.Success(promotions)
        }
        logError("queryHotelDiscountPromotionList", rpcResponse)
        return HotelVerticalModel.DiscountPromotionResult.Failure(rpcResponse.error?.message)
    }

    override fun queryHotelActivity(param: HotelVerticalModel.ActivityQueryParams): HotelVerticalModel.ActivityQueryResult {
        val rpcResponse = rpcService.queryHotelActivity(IHotelRpcService.QueryHotelActivityRpcRequest.fromModel(param))
            ?: return HotelVerticalModel.ActivityQueryResult.Failure()
        val page = rpcResponse.result
        if (page != null) {
            return HotelVerticalModel.ActivityQueryResult.Success(page)
        }
        logError("queryHotelActivity", rpcResponse)
        return HotelVerticalModel.ActivityQueryResult.Failure(rpcResponse.error?.message)
    }

    override fun queryNearRecommendHotelList(param: HotelVerticalModel.NearRecommendQueryParams): HotelVerticalModel.NearRecommendHotelResult {
        val rpcResponse = rpcService.queryNearRecommendHotelList(IHotelRpcService.QueryNearRecommendRpcRequest.fromModel(param))
            ?: return HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelFailure()
        val result = rpcResponse.result
        if (result != null) {
            return HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelSuccess(result.toModel())
        }
        logError("queryNearRecommendHotelList", rpcResponse)
        return HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelFailure(rpcResponse.error?.message)
    }

    /**
     * Takes no parameters; the hotel list is wrapped in RecentlyViewedHotelList before it is
     * returned.
     */
    override fun queryRecentlyViewedHotelList(): HotelVerticalModel.RecentlyViewedHotelResult {
        val rpcResponse = rpcService.queryRecentlyViewedHotelList()
            ?: return HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelFailure()
        val hotels = rpcResponse.result
        if (hotels != null) {
            return HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelSuccess(HotelVerticalVariant.RecentlyViewedHotelList(hotels))
        }
        logError("queryRecentlyViewedHotelList", rpcResponse)
        return HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelFailure(rpcResponse.error?.message)
    }

    override fun queryHotelCalendarDefaultData(): HotelVerticalModel.QueryHotelCalendarResult {
        val rpcResponse = rpcService.queryHotelCalendarDefaultData()
            ?: return HotelVerticalModel.QueryHotelCalendarResult.CalendarDataFailure()
        // Success needs both a result and its selectDateRange. A result without a range counts as
        // failure, and if no error is set, logError logs it as though result and error were both
        // null.
        val range = rpcResponse.result?.selectDateRange
        if (range != null) {
            return HotelVerticalModel.QueryHotelCalendarResult.CalendarDataSuccess(range)
        }
        logError("queryHotelCalendarDefaultData", rpcResponse)
        return HotelVerticalModel.QueryHotelCalendarResult.CalendarDataFailure(rpcResponse.error?.message)
    }

    /**
     * Only logs and never changes the outcome; callers build their own failure result. With an
     * error present it logs the code and message, otherwise a fixed note that both result and
     * error are null.
     */
    private fun logError(query: String, rpcResponse: BaseResponseBean) {
        if (rpcResponse.error != null) {
            LogUtil.w(TAG, "$query -> response body has error, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
        } else {
            LogUtil.w(TAG, "$query -> response body is not null, but the result and error all null.")
        }
    }
}
