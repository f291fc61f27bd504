/*
 * Carries the tours map view's launch arguments as one Parcelable value.
 */
package com.ralvonex.modules.experience.map.view

import android.os.Parcelable
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo
import com.ralvonex.modules.experience.map.model.bean.v2.ToursMapInfo
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads the properties in constructor order, so reordering them changes the
 * Parcel layout.
 */
@Parcelize
data class ToursMapStartParams(
    val data: ToursMapInfo?, // 地图标记点
    val from: Int, // 查看地图入口入参
    val poiIdentifyId: String?,
    val packageId: Int?,
    val skuIds: String,
    val formData: List<PlaceInfo>?, // 行程地址
    val selectedPoint: PlaceInfo?, // 被点击的地址信息
) : Parcelable
