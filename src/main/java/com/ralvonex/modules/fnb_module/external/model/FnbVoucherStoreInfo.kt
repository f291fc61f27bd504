package com.ralvonex.modules.fnb_module.external.model

/**
 * Only address is nullable; name, id and activityId are always present.
 */
data class FnbVoucherStoreInfo( // 门店信息
    val name: String,           // 门店名称
    val id: Int,                // 门店id
    val address: String?,       // 地址
    val activityId: Int // 活动id
)
