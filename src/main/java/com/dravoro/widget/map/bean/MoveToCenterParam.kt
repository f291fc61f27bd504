package com.dravoro.widget.map.bean

/**
 * 移动到可视区域中心点
 * @param pisotion marker 索引
 * @param zoomLevel 地图缩放比例
 * @param durationMs 移动耗时（毫秒）
 */
data class MoveToCenterParam(val pisotion:Int,val zoomLevel:Double?,val durationMs:Int?)
