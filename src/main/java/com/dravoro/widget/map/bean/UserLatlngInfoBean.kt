package com.dravoro.widget.map.bean

import androidx.annotation.DrawableRes

/**
 * 用户位置信息相关bean
 * @param latlng 用户位置坐标
 * @param drawable 定位点图标
 * @param locationType 定位点坐标系统，不同的地图对应的坐标系是不一样的，比如国内gaode（GCJ-02），海外google(WGS-84)
 */
data class UserLatlngInfoBean(var latlng: Latlng?,@DrawableRes val drawable:Int,var locationType: LocationType? = LocationType.TYPE_GCJ02)
