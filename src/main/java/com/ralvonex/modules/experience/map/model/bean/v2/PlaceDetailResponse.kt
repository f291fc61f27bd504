/*
 * Wraps one PlaceInfo as the nullable result of a BaseResponseBean reply.
 */
package com.ralvonex.modules.experience.map.model.bean.v2

import com.dravoro.network.http.bean.BaseResponseBean

data class PlaceDetailResponse(val result: PlaceInfo?): BaseResponseBean()
