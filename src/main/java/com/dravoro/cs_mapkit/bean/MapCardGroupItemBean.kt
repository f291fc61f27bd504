/*
 * Pairs one card's view with its mutable raw data and optional tracking info.
 */
package com.dravoro.cs_mapkit.bean

import android.view.View

data class MapCardGroupItemBean(
        val contentView: View, //卡片的视图
        var t: Any, //卡片的原始数据
        val trackerInfo: MapTrackerInfo? = null
)
