package com.ralvonex.modules.fnb_module.external.model

//活动卡片
data class ActivityCard(
    val activityId: Int,
    val imageUrl: String?,
    //--------活动标题--------
    val title: String,
    //--------活动标签--------
    val cuisines: String?,
    //--------地址--------
    val cityName: String,
    val district: String?
)
