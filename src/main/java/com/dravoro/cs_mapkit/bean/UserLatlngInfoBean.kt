package com.dravoro.cs_mapkit.bean

import androidx.annotation.DrawableRes
import com.dravoro.widget.map.bean.LocationType

// 用户位置信息的数据结构
data class UserLatlngInfoBean(
    var latlng: Latlng?, // 经纬度
    @DrawableRes val drawable: Int, // 图标资源
    var locationType: LocationType? = LocationType.TYPE_GCJ02, // 定位类型
)
