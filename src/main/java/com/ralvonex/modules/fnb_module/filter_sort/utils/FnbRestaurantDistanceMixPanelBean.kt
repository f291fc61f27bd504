package com.ralvonex.modules.fnb_module.filter_sort.utils

// {
//      …,	/// base mixpanel parameters
//      “restaurant_distance”: “”,
// }
data class FnbRestaurantDistanceMixPanelBean(
    val actionMixPanelBean: FnbActionMixPanelBean,
    val restaurantDistance : Long? = null
)
