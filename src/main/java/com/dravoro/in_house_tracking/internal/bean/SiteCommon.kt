package com.dravoro.in_house_tracking.internal.bean

// 固定通用参数
data class SiteCommon(
    val site_name: String,
    val language: String,
    val currency: String,
)
