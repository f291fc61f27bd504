/*
 * A Retrofit interface for the map search endpoints of the experience service: place autocomplete,
 * place details and area geometry. Each call returns a CancelableWithResourceLiveData that wraps
 * the parsed response bean. Retrofit leaves a nullable @Query argument out of the URL when it is
 * null. current_place_id and place_id are always sent.
 */
package com.ralvonex.modules.experience.map.model.api

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.experience.map.model.bean.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.GeomResponse
import com.ralvonex.modules.experience.map.model.bean.PlaceDetailResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ExperienceMapService {

    /**
     * Suggests places for the typed input. package_id and sku_ids narrow the results when they are
     * given.
     */
    @GET("v1/experiencesrv/search/poi_service/autocomplete")
    fun autocomplete(
        @Query("input") input: String?,
        @Query("show_meet_up") showMeetUp: Int?,
        @Query("package_id") packageId: Int?,
        @Query("current_place_id") currentPlaceId: String,
        @Query("sku_ids") skuIds: String?
    ): CancelableWithResourceLiveData<AutocompleteResponse>

    /**
     * Looks up one place by id, with the same optional package and SKU filters as autocomplete.
     */
    @GET("v1/experiencesrv/search/poi_service/get_place_detail")
    fun getPlaceDetail(
        @Query("place_id") placeId: String,
        @Query("package_id") packageId: Int?,
        @Query("sku_ids") skuIds: String?
    ): CancelableWithResourceLiveData<PlaceDetailResponse>

    /**
     * "v1/experiencesrv/area/strative_area_service/get_geom_by_id_list?area_id_list=\(areaIdList)
     */
    @GET("v1/experiencesrv/area/strative_area_service/get_geom_by_id_list")
    fun getGeomData(
        @Query("area_id_list") areaIdList:String?
    ): CancelableWithResourceLiveData<GeomResponse>
}
