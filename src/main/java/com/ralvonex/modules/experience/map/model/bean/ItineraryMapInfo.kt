/*
 * Holds one itinerary node's map data as parsed from JSON, with each field bound to its key by
 * @SerializedName. Every field is nullable and defaults to null, so a key missing from the payload
 * leaves that field null. @Parcelize generates the Parcel code, so an instance and its nested
 * values can travel in an Android Bundle or Intent.
 */
package com.ralvonex.modules.experience.map.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 行程地图信息
 */
@Parcelize
data class ItineraryMapInfo(
    // 标题
    @SerializedName("title") val title: String? = null,
    // 图片
    @SerializedName("imgs") val imgs: List<ImageInfo>? = null,
    // 地图信息
    @SerializedName("map") val map: MapInfo? = null,
    // 图标列表
    @SerializedName("icons") val icons: List<IconInfo>? = null,
    // 当前节点所属分割组时间段名称
    @SerializedName("group_time") val groupTime: String? = null,
    // 当前节点所属分割组名称
    @SerializedName("group_name") val groupName: String? = null,
    // 当前节点所属分割组key
    @SerializedName("group_key") val groupKey: String? = null,
    // 当前节点所属分割组icon
    @SerializedName("group_icon") val groupIcon: String? = null,
    // 当前节点所属分割组icon（选中/未选中）
    @SerializedName("group_icon_v2") val groupIconV2: GroupIcon? = null,
    // poi 属性 id
    @SerializedName("attr_id") val attrId: Int? = null,
    // poi 标识 id
    @SerializedName("poi_identify_id") val poiIdentifyId: String? = null,
) : Parcelable {
    /**
     * Holds the group icon for the selected and unselected states, read from the keys "select" and
     * "unselect"; either one may be absent and then stays null.
     */
    @Parcelize
    data class GroupIcon(
        // 选中
        @SerializedName("select") val select: String? = null,
        // 没选中
        @SerializedName("unselect") val unselect: String? = null,
    ) : Parcelable
}
