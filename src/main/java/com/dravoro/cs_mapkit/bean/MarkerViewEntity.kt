package com.dravoro.cs_mapkit.bean

import android.view.View

/**
 * 点marker的实体类
 */
data class MarkerViewEntity(
    val latlng: Latlng, // 经纬度
    val t: Any, // 数据
    val markerView: View, // marker的view
    val infoWinView: View? = null, // infoWindow的view
    val markerClickListener: (MarkerViewEntity) -> Unit = {}, // marker的点击事件
    val infoWindowClickListener: (MarkerViewEntity) -> Unit = {}, // infoWindow的点击事件
    val zIndex: Float? = 0f, // z轴顺序
    val anchorType: AnchorType? = AnchorType.BOTTOM // marker的anchor对应的位置
)
