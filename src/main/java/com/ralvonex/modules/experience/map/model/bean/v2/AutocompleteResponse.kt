/*
 * Models an autocomplete reply parsed by Gson: the result holds a list of tabs, each tab holds its
 * options, and each option may carry a PlaceInfo detail.
 */
package com.ralvonex.modules.experience.map.model.bean.v2

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class AutocompleteResponse(val result: Result?): BaseResponseBean() {

    data class Result(@SerializedName("tab_list") val tabList: List<TabInfo>?)

    data class TabInfo(
        @SerializedName("tab_type") val tabType: Int?,
        @SerializedName("tab_title") val tabTitle: String?,
        @SerializedName("tab_options") val tabOptions: List<TabOption>?,
    ) {
        /**
         * Only detailData is a var, so a caller can fill in an option's place detail after parsing
         * without copying the option.
         */
        data class TabOption(
            @SerializedName("place_id") val placeId: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("sub_title") val subTitle: String?,
            @SerializedName("is_detail_expanded") val isDetailExpanded: Boolean?,
            @SerializedName("detail_data") var detailData: PlaceInfo?,
        )

    }
}
