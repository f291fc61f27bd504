package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoiDefine(
    val id: String,//poi 唯一标识
    val type: String,//poi类型
    val icon: String,//poi 类型对应的图标
    val name: String,//poi 名称
    val desc: String,//poi 描述
    val latlng: String,//poi 经纬度
    val distance: String,//poi 距离
    val tags: List<PoiTagDefine>,//poi 标签
    val poiDesc: String//poi 描述
) : Parcelable
