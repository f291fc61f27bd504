package com.dravoro.widget.map.bean

import android.view.View
import com.dravoro.widget.map.constant.AnchorType

/**
 * MarkerView属性，目前提供两种自定义MapView
 * 1、带view的自定义
 * 2、带infoWinView的自定义
 */
data class MarkerViewEntity(
    var latlng: Latlng,//marker坐标
    val position: Int,//itemMarker 索引
    val defultMarkerView: View?, val selectMarkerView: View?,//自定义marker
    val infoWinView: View?,//自定义infowindow
    val anchorType:AnchorType?)//锚点位置
