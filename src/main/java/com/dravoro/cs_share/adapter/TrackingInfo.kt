package com.dravoro.cs_share.adapter

import com.dravoro.galileo.page_tracker.PageTarget

/**
 * 分享追踪
 */
data class TrackingInfo(
    val galileoPageTarget: PageTarget<*>,
)
