package com.dravoro.cs_mapkit.bean

/**
 * 放缩的区间
 */
data class ZoomBean(val minZoom: Float?, val maxZoom: Float?)
