/*
 * Holds a parsed reply whose result lists geometries, each tagged with an optional numeric area
 * id.
 */
package com.ralvonex.modules.experience.map.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class GeomResponse(val result: Result?) : BaseResponseBean() {

  data class Result(
      @SerializedName("geom_list")
      val geomList: List<GeomItemBean>?
  )

  data class GeomItemBean(
      @SerializedName("area_id")
      val areaId: Int?,
      @SerializedName("geom")
      val geom: Any
  )
}
