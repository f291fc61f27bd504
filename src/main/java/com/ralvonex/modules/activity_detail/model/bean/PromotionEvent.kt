/*
 * Gson-mapped promotion event. eventId, the three time fields and imageUrl use explicit JSON keys,
 * while status, tag, platforms and languages map by their property names. Times stay as unparsed
 * strings.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.google.gson.annotations.SerializedName

data class PromotionEvent(
    @SerializedName("event_id")val eventId: Long?,
    val status: Int?,
    val tag: String?,
    @SerializedName("warm_up_time")val warmUpTime: String?,
    @SerializedName("start_time")val startTime: String?,
    @SerializedName("end_time")val endTime: String?,
    @SerializedName("image_url")val imageUrl: String?,
    val platforms: List<String>?,
    val languages: List<String>?
)
