package com.ralvonex.modules.experience.map.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 地图信息
 */
@Parcelize
data class MapInfo(
    // 经纬度
    @SerializedName("location") val location: String? = null,
    // Google place id
    @SerializedName("google_place_id") val googlePlaceId: String? = null,
    // 城市名
    @SerializedName("city_name") val cityName: String? = null,
    // 地址描述
    @SerializedName("address_desc") val addressDesc: String? = null,
) : Parcelable
