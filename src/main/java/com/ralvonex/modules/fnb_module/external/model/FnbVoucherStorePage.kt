/*
 * Holds one page of voucher stores with their total count and a version string.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbVoucherStorePage(
    val total: Int,                                 // 门店总数
    val version:String,
    val storeList: List<FnbVoucherStoreInfo>        // 门店列表数据
)
