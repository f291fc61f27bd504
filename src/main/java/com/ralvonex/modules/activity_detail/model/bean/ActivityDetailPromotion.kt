/*
 * Gson model for a promotion block: a type plus data holding a title and a list of events.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.common.bean.MarkdownBean

data class ActivityDetailPromotion(
    val type: String?,
    val data: Data?
)  {
    data class Data(
        val title: String?,
        val events: List<Event>?
    )

    /**
     * SerializedName maps the snake_case JSON keys onto these properties; the start and end times
     * stay raw strings, and the summary is a list of markdown items.
     */
    data class Event(
        val title: String?,
        @SerializedName("summary_render_obj") val summaryRenderObj: List<MarkdownBean>?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("end_time") val endTime: String?
    )
}
