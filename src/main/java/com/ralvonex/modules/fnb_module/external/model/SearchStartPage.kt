/*
 * Bundles three lists: themes and districts reuse vertical page bean types, while
 * newOnDravoroCardList holds activity cards.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean

data class SearchStartPage(
    val dravoroRecommendedList: List<FnbVerticalPageBean.Result.Themes>,
    val newOnDravoroCardList: List<ActivityCard>,
    val districtList: List<FnbVerticalPageBean.Result.LocationsBean>,
)
