package com.ralvonex.modules.fnb_module.filter_sort.utils

// {
//      …,	/// base mixpanel parameters
//      "deals_discount_displayed":"",	/// (string)
//      "share_medium":"",  /// (string)
// }
data class FnbDealsDiscountMixPanelBean(
    val actionMixPanelBean: FnbActionMixPanelBean,
    val dealsDisplayedDiscountPercent : String? = null,
    val shareMedium: String? = null,
)
