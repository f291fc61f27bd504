/*
 * Gson model of the distance response, built on the shared base response, with all payload fields
 * nested in Result.
 */
package com.ralvonex.modules.fnb_module.map.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class FnbActivityDistanceResult(
    @SerializedName("result")
    val result: Result?
) : BaseResponseBean() {
    data class Result(
        @SerializedName("distance")
        val distance: String?,
        @SerializedName("is_via_latlng")
        val isViaLatlng: Boolean,
        @SerializedName("user_city_id")
        val userCityId: Int?
    )
}
