/*
 * Discount page data for one city: banner, discount text, and filter and sort options.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbDealsDiscountPage(
    val cityName: String,
    val discount: String?,
    val cityBannerUrl: String?,
    val filterList: List<FnbDealsDiscountFilterOption>,
    val sortList: List<FnbDealsDiscountSortOption>,
    val shareBean: FnbShareBean? = null,
    val wxShareBean: FnbWxAppShareBean? = null,
    val dailyDeals: FnbDailyDeals? = null
)
