/*
 * Holds Gson-mapped panel data whose SerializedName keys differ from the property names, e.g.
 * "mixPanel_page_name" maps to pageName; every field is nullable, so missing keys become null.
 */
package com.ralvonex.modules.fnb_module.filter_sort.bean

import com.google.gson.annotations.SerializedName

data class FnbFilterMixPanelData(
    @SerializedName("mixPanel_page_name")
    val pageName: String?,
    @SerializedName("activity_list_type")
    val activityListType: String?,
    @SerializedName("category_selected")
    val categorySelected: List<String>?,
    @SerializedName("destination_city_id")
    val destinationCityId: Int?,
    @SerializedName("location_selected")
    val locationSelected: List<String>?,
    @SerializedName("location_type_selected")
    val locationTypeSelected: List<String>?
)
