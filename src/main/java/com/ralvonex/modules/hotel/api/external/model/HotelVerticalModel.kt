package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.hotel_external.bean.CitySuggest
import com.dravoro.hotel_external.bean.HotelActivityPage
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelFilter
import com.dravoro.hotel_external.bean.HotelFilterList
import com.dravoro.hotel_external.bean.HotelListDefine
import com.dravoro.hotel_external.bean.HotelSearchDefine
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule

/**
 * Data of the hotel vertical page, the destination search and the date filter. Served by the same
 * router service as [IKLookHotelVerticalModel] (key "dravoro_hotel_vertical_model"). All queries
 * block: call them off the main thread (e.g. inside AsyncScope.await).
 */
interface HotelVerticalModel {

    companion object {
        const val KEY_DRAVORO_HOTEL_VERTICAL_MODEL = "dravoro_hotel_vertical_model"
    }

    /** Default check-in/out and destination for a user at the given place (coordinates may be absent). */
    fun queryHotelDefaultSchedule(param: LocationQuery): DefaultScheduleResult

    /** Keeps the schedule at the head of the local search history (without duplicates). */
    fun saveSearchHistory(record: SearchHistoryRecord)

    /** The local search history, newest first. */
    fun querySearchHistoryList(): SearchHistoryList

    fun clearSearchHistory()

    fun queryPopularCityList(param: PopularCityParams): PopularCityResult

    fun queryCitySuggest(param: CitySuggestParams): CitySuggestResult

    fun queryXsellList(): XsellRecommendResult

    fun queryHotelFaqTermConditionList(): FaqListResult

    /** @param param viewId names the page the promotions are for, e.g. "hotel_home_page" */
    fun queryHotelDiscountPromotionList(param: DiscountPromotionRequest): DiscountPromotionResult

    fun queryHotelActivity(param: ActivityQueryParams): ActivityQueryResult

    fun queryNearRecommendHotelList(param: NearRecommendQueryParams): NearRecommendHotelResult

    fun queryRecentlyViewedHotelList(): RecentlyViewedHotelResult

    /** How many days a stay may span in the date picker. */
    fun queryHotelCalendarDefaultData(): QueryHotelCalendarResult

    /** One page of hotels for a schedule, filters, sort and (for the map) a coordinate range. */
    fun queryFilterList(param: QueryParams): QueryResult

    /** The filters and the sort choices the hotel list offers for a schedule (coordinates may be absent). */
    fun queryPreFilter(param: PreFilterRequest): PreFilterResult

    data class LocationQuery(val longitude: String?, val latitude: String?)

    sealed class DefaultScheduleResult {
        data class Success(val schedule: Schedule) : DefaultScheduleResult()
        data class Failure(val tips: String? = null) : DefaultScheduleResult()
    }

    data class SearchHistoryRecord(val schedule: Schedule)

    data class SearchHistoryList(val hotelList: List<Schedule>?)

    data class PopularCityParams(val longitude: String?, val latitude: String?)

    sealed class PopularCityResult {
        data class PopularCitySuccess(val popularCityList: HotelSearchDefine.SearchPopularCity?) : PopularCityResult()
        data class PopularCityFailure(val tips: String? = null) : PopularCityResult()
    }

    data class CitySuggestParams(val keyword: String)

    sealed class CitySuggestResult {
        data class CitySuggestSuccess(val searchSuggest: List<CitySuggest>) : CitySuggestResult()
        data class CitySuggestFailure(val tip: String? = null) : CitySuggestResult()
    }

    sealed class XsellRecommendResult {
        data class XsellRecommendSuccess(val xsellRecommendList: HotelVerticalVariant.XSellRecommendList) : XsellRecommendResult()
        data class XsellRecommendFailure(val tips: String? = null) : XsellRecommendResult()
    }

    sealed class FaqListResult {
        data class Success(val hotelList: List<HotelVerticalVariant>) : FaqListResult()
        data class Failure(val tips: String? = null) : FaqListResult()
    }

    data class DiscountPromotionRequest(val viewId: String)

    /** Failure: the server answered with an error; Error: no answer (network). */
    sealed class DiscountPromotionResult {
        data class Success(val discountPromotionList: List<HotelDiscountPromotion>) : DiscountPromotionResult()
        data class Failure(val tips: String? = null) : DiscountPromotionResult()
        data class Error(val tips: String? = null) : DiscountPromotionResult()
    }

    /** @param templateId one or more activity templates, comma separated (e.g. "3,14") */
    data class ActivityQueryParams(val templateId: String, val countryId: String)

    sealed class ActivityQueryResult {
        data class Success(val hotelActivityPage: HotelActivityPage) : ActivityQueryResult()
        data class Failure(val tips: String? = null) : ActivityQueryResult()
    }

    data class NearRecommendQueryParams(
        val hotelId: Long?,
        val checkInTime: String?,
        val checkOutTime: String?,
        val longitude: String?,
        val latitude: String?
    )

    sealed class NearRecommendHotelResult {
        data class NearRecommendHotelSuccess(val hotelList: HotelVerticalVariant.HotelNearRecommend) : NearRecommendHotelResult()
        data class NearRecommendHotelFailure(val tips: String? = null) : NearRecommendHotelResult()
    }

    sealed class RecentlyViewedHotelResult {
        data class RecentlyViewedHotelSuccess(val hotelList: HotelVerticalVariant.RecentlyViewedHotelList) : RecentlyViewedHotelResult()
        data class RecentlyViewedHotelFailure(val tips: String? = null) : RecentlyViewedHotelResult()
    }

    sealed class QueryHotelCalendarResult {
        data class CalendarDataSuccess(val selectDateRange: Int) : QueryHotelCalendarResult()
        data class CalendarDataFailure(val tips: String? = null) : QueryHotelCalendarResult()
    }

    data class QueryParams(
        val schedule: Schedule,
        val filterList: List<String>?,
        val sortId: String?,
        val page: Page,
        val rangeCoordinates: String?,
        val longitude: String?,
        val latitude: String?
    )

    /** NetworkError: no answer; Failure: the server answered with an error. */
    sealed class QueryResult {
        data class Success(val hostListDefine: HotelListDefine) : QueryResult()
        data class Failure(val tips: String? = null) : QueryResult()
        data class NetworkError(val tips: String? = null) : QueryResult()
    }

    data class PreFilterRequest(val schedule: Schedule, val longitude: String?, val latitude: String?)

    /** Error: no answer, or the server answered with an error. */
    sealed class PreFilterResult {
        data class Success(val filteList: HotelFilterList, val sortBy: HotelFilter) : PreFilterResult()
        data class Error(val tip: String? = null) : PreFilterResult()
    }
}
