/*
 * Adds a nullable DepartureMapInfo result to the base response.
 */
package com.ralvonex.modules.experience.map.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

data class PlaceDetailResponse(
    val result: DepartureMapInfo?
): BaseResponseBean()
