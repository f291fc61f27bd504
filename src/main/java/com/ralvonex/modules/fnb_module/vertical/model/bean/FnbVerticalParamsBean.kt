package com.ralvonex.modules.fnb_module.vertical.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Body of the vertical home request (`/v1/fnbapisrv/vertical/home`): the city shown, the user's position
 * and whether the user is in that city.
 */
data class FnbVerticalParamsBean(
    @SerializedName("city_id") val city_id: String?,
    @SerializedName("latlng") val latlng: String?,
    @SerializedName("is_in_locate_city") val is_in_locate_city: Boolean?
)
