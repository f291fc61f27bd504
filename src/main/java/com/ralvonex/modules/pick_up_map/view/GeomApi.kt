package com.ralvonex.modules.pick_up_map.view

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.pick_up_map.model.bean.GeomResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Area geometry for the pick-up scope map: the same endpoint ToursMapService.getGeomData calls,
 * answered with this module's GeomResponse.
 */
interface GeomApi {
    /**
     * areaIdList is the comma-joined area ids, e.g. "3,5,8".
     */
    @GET("v1/experiencesrv/area/strative_area_service/get_geom_by_id_list")
    fun getGeomData(
        @Query("area_id_list") areaIdList: String?
    ): CancelableWithResourceLiveData<GeomResponse>
}
