package com.dravoro.widget.map.bean

/**
 * 坐标（Latitude：纬度，lng longitude 经度）
 */
data class Latlng(val lat:Double,val lng:Double)
