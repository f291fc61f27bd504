/*
 * Declares Retrofit GET endpoints for map activity cards and map locality labels, along with
 * helpers that turn each query params model into a string query map and unwrap each response.
 * Callers build the map with a request class's fromModel, pass it to the matching interface
 * method, then call toModel on the response to get a list that is never null. Both builders put
 * every key on each call, so the query shape stays fixed whatever the input.
 */
package com.ralvonex.modules.fnb_module.map.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel
import com.ralvonex.modules.fnb_module.map.bean.LocalityList
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IFnbMapRpcService {

    /**
     * Query parameters come only from the map built by QueryFnbMapCardRpcRequest.fromModel.
     */
    @GET("/v1/fnbapisrv/vertical/map/cards")
    fun queryFnbMapCardList(
        @QueryMap queryMap: Map<String, String>,
    ): QueryFnbMapCardRpcResponse?

    @GET("/v1/fnbapisrv/vertical/map/label")
    fun queryFnbMapLabelList(
        @QueryMap queryMap: Map<String, String>,
    ): QueryFnbMapLabelRpcResponse?

    // Query fnb map cards
    class QueryFnbMapCardRpcRequest {
        companion object {
            fun fromModel(param: IKLookFnbMapModel.QueryFnbMapCardParam): Map<String, String> =
                mutableMapOf<String, String>().apply {
                    // latLng, radius, pageNo and limit are written with toString, while each
                    // nullable field falls back to an empty string, so a null filter is sent as an
                    // empty value rather than dropped.
                    put("latlng", param.latLng.toString())
                    put("radius", param.radius.toString())
                    put("city_id", param.cityId ?: "")
                    put("themes", param.themes ?: "")
                    put("category_id", param.categoryId ?: "")
                    put("category_ids", param.categoryIds ?: "")
                    put("theme_id", param.themeId ?: "")
                    put("people", param.people ?: "")
                    put("reservation_date", param.reservationDate ?: "")
                    put("location_area", param.locationArea ?: "")
                    put("location_metro", param.locationMetro ?: "")
                    put("location_place", param.locationPlace ?: "")
                    // Only the card query sends paging keys and activity_ids.
                    put("page_no", param.pageNo.toString())
                    put("limit", param.limit.toString())
                    put("activity_ids", param.activityIds ?: "")
                    put("user_latlng", param.userLatLng ?: "")
                }
        }
    }

    data class QueryFnbMapCardRpcResponse(
        @SerializedName("result")
        val result: List<FnbActivityCardListBean.Result.ActivityCard>?,
    ) : BaseResponseBean() {
        /**
         * A missing or null result becomes an empty list, so callers can iterate without a null
         * check.
         */
        fun toModel(): List<FnbActivityCardListBean.Result.ActivityCard> = result ?: emptyList()
    }

    // Query fnb map labels
    class QueryFnbMapLabelRpcRequest {
        companion object {
            fun fromModel(param: IKLookFnbMapModel.QueryFnbMapLabelParam): Map<String, String> =
                mutableMapOf<String, String>().apply {
                    // Sends the same filter keys as the card query, without page_no, limit or
                    // activity_ids, and null fields again become empty strings.
                    put("city_id", param.cityId ?: "")
                    put("latlng", param.latLng.toString())
                    put("radius", param.radius.toString())
                    put("user_latlng", param.userLatLng ?: "")
                    put("people", param.people ?: "")
                    put("reservation_date", param.reservationDate ?: "")
                    put("themes", param.themes ?: "")
                    put("category_id", param.categoryId ?: "")
                    put("theme_id", param.themeId ?: "")
                    put("location_area", param.locationArea ?: "")
                    put("location_metro", param.locationMetro ?: "")
                    put("location_place", param.locationPlace ?: "")
                    put("category_ids", param.categoryIds ?: "")
                }
        }
    }

    data class QueryFnbMapLabelRpcResponse(
        @SerializedName("result")
        val result: List<LocalityList>?,
    ) : BaseResponseBean() {
        /**
         * As with the card response, a null result maps to an empty list.
         */
        fun toModel(): List<LocalityList> = result ?: emptyList()
    }
}
