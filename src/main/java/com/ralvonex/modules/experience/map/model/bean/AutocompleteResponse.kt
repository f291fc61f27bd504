/*
 * Holds a parsed autocomplete reply: an optional result with an optional suggestion list, each
 * item mapping snake_case JSON keys to nullable fields.
 */
package com.ralvonex.modules.experience.map.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class AutocompleteResponse(val result: Result?) : BaseResponseBean() {
    data class Result(val suggestions: List<SuggestionsInfo>?) {
        /**
         * detailData alone is a var, so it can be replaced after parsing; any field may be null if
         * its key is absent.
         */
        data class SuggestionsInfo(
                @SerializedName(value = "place_id")
                val placeId: String?,
                @SerializedName(value = "title")
                val title: String?,
                @SerializedName(value = "sub_title")
                val subTitle: String?,
                @SerializedName(value = "detail_data")
                var detailData: DepartureMapInfo?)
    }
}
