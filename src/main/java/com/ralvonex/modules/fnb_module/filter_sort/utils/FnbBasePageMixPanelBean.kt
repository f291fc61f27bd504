package com.ralvonex.modules.fnb_module.filter_sort.utils

// {
//      "event_type":"", // event tracking type (string)
//      "entrance_path":"", // this is the path from where the entered the vertical (string)
//      "destination_city_id":"", // city id
//      "vertical_type":"F&B"
// }
data class  FnbBasePageMixPanelBean (
    var eventType:String?=null,
    var entrancePath:String?=null,
    var destinationCityID:Int? = null,
    var verticalType : String? ="F&B",
    val activityId: String? = null
)
