/*
 * Models a POI search response: a nullable result holding two DepartureMapInfo lists.
 */
package com.ralvonex.modules.experience.map.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class SearchPoiResponse(val result: Result?) : BaseResponseBean() {

    /**
     * Either list may be null, so callers must check both.
     */
    data class Result(
        val data: List<DepartureMapInfo>?,
        val nodes: List<DepartureMapInfo>?)
}
