package com.ralvonex.modules.fnb_module.external.model

//有该目的区域的活动数量
data class DistrictItem(
        val districtId: Int,
        val title: String,
        val restaurantCount: Int
)
