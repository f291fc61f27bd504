/*
 * Holds survey content and entrance settings, with Gson SerializedName keys naming the JSON
 * fields; only subtitle is mutable and nullable, and it defaults to an empty string.
 */
package com.ralvonex.modules.survey.external

import com.google.gson.annotations.SerializedName

data class SurveyParam(
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") var subtitle: String? = "",
    @SerializedName("link") val link: String,
    @SerializedName("show_entrance") val showEntrance: Boolean,
    @SerializedName("primary_id") val primaryId: String,
    @SerializedName("button_text") val buttonText: String
)
