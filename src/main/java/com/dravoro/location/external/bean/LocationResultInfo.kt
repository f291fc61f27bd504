package com.dravoro.location.external.bean

import com.dravoro.widget.map.bean.LocationType

/**
 * 一次定位结果
 * @param locationType 坐标系
 * @param time 取得结果的本地时间（毫秒）
 * @param accuracy 精度（米）
 */
data class LocationResultInfo(
    var locationType: LocationType,
    var latitude: Double,
    var longitude: Double,
    var altitude: Double,
    var time: Long,
    var accuracy: Float
)
