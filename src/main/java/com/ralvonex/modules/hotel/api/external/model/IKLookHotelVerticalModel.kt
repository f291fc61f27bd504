package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.hotel_external.bean.HotelListDefine
import com.dravoro.hotel_external.bean.Page
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.VerticalMapDefine

interface IKLookHotelVerticalModel {

    companion object {
        const val KEY_DRAVORO_HOTEL_VERTICAL_MODEL = "dravoro_hotel_vertical_model"
    }


    /**
     * @param param 查询参数，含过滤标签list列表 filterList、排序id sortId 等
     */
    fun queryFilterList(param: QueryHotelFilterListParam): QueryHotelFilterListResult

    /**
     * Coordinates are kept as strings. The range is optional, but latitude and longitude must
     * always be passed, even if only as null.
     */
    data class QueryHotelFilterListParam(val schedule: Schedule, val filterList: List<String>? = null, val sortId: String?, val page : Page, val rangeCoordinates :String ?= null,val longitude :String?, val latitude :String?)

    /**
     * Callers can tell a network error from other failures. Both may carry optional tip text.
     */
    sealed class QueryHotelFilterListResult{
        data class NetWorkError(val tips : String ?= null) : QueryHotelFilterListResult()
        data class Failed(val tips : String ?= null) : QueryHotelFilterListResult()
        /**
         * Success always holds a list definition and never null.
         */
        data class Success(val hostListDefine: HotelListDefine) : QueryHotelFilterListResult()
    }

    /**
     * One page of hotels for the map list page.
     * @param path list address given by the page that opened the map (e.g. the flutter list page),
     * with its request headers; null or empty uses the default list address
     */
    fun queryHotelVerticalMapList(
        param: QueryHotelVerticalMapListParam,
        path: String?,
        headers: Map<String?, String?>?
    ): QueryHotelVerticalMapListResult

    data class QueryHotelVerticalMapListParam(
        val schedule: Schedule,
        val selectedFilterList: List<String>,
        val sortBy: String?,
        val rangeCoordinates: String?,
        val longitude: String?,
        val latitude: String?,
        val pageNo: Int,
        val tabId: String,
        val hasRewardCampaign: Boolean
    )

    /** NoData: the server answered but no hotel matches. */
    sealed class QueryHotelVerticalMapListResult {
        data class Success(val verticalMapDefine: VerticalMapDefine) : QueryHotelVerticalMapListResult()
        data class Failed(val tips: String? = null) : QueryHotelVerticalMapListResult()
        data class NetWorkError(val tips: String? = null) : QueryHotelVerticalMapListResult()
        object NoData : QueryHotelVerticalMapListResult()
    }
}
