package com.ralvonex.modules.fnb_module.filter_sort.utils

// {
//      "event_type":"",
//      "entrance_path":"",
//      "vertical_type":"F&B",
//      "destination_city_id":"",
//      "first_level_sub_navigation_tab_clicked:"",
//      "package_filter":"",
//      "sort_by":"",
//      "result_criteria_count":"",
//      "result_page_number":"",
//      "result_count":"",
//      "daily_deals_impressions_count":""
// }
data class FnbDealsDiscountPageMixPanelBean(
    val eventType:String? = null,
    val entrancePath:String? = null,
    val verticalType :String? ="F&B",
    val destinationCityID:String? = null,
    val firstLand:String?  = null,
    val packageFilter:String? = null,
    val sortBy:String? = null,
    val resultCriteriaCount : Int? = null,
    val resultPageNumber: Int? = null,
    val resultCount: Int? = null,
    val dailyDealsImpressionCount : Int
)
