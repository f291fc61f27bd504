package com.ralvonex.modules.fnb_module.external.model

//每日优惠的模型类
data class FnbDailyDeals(
    val subTitle: String,
    val date: String,
    val imageUrl: String,
    val restaurantList: List<FnbRestaurant>
)
