/*
 * A Retrofit interface for the v2 map search calls: autocomplete_v2 and place detail parse into
 * the v2 bean types. It also has the same area geometry lookup, which returns GeomResponse.
 */
package com.ralvonex.modules.experience.map.model.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.experience.map.model.bean.GeomResponse
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceDetailResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ToursMapService {
    /**
     * This path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * in the base URL. The other paths in this interface are relative.
     */
    @GET("/v1/experiencesrv/search/poi_service/autocomplete_v2")
    fun autocompleteV2(
        @Query("input") input: String?,
        @Query("show_meet_up") showMeetUp: Int?,
        @Query("package_id") packageId: Int?,
        @Query("current_place_id") currentPlaceId: String,
        @Query("sku_ids") skuIds: String?
    ): CancelableWithResourceLiveData<AutocompleteResponse>

    /**
     * Uses the same path as ExperienceMapService.getPlaceDetail, but adds the optional
     * pick_up_type and parses the result into the v2 PlaceDetailResponse.
     */
    @GET("v1/experiencesrv/search/poi_service/get_place_detail")
    fun getPlaceDetail(
        @Query("place_id") placeId: String,
        @Query("package_id") packageId: Int?,
        @Query("sku_ids") skuIds: String?,
        @Query("pick_up_type") pickUpType: Int?
    ): CancelableWithResourceLiveData<PlaceDetailResponse>

    /**
     * area_id_list is sent as a single string, and the call returns the same GeomResponse type as
     * ExperienceMapService.
     */
    @GET("v1/experiencesrv/area/strative_area_service/get_geom_by_id_list")
    fun getGeomData(
        @Query("area_id_list") areaIdList:String?
    ): CancelableWithResourceLiveData<GeomResponse>

}
