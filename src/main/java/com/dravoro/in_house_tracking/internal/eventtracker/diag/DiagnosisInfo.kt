/*
 * Holds one diagnostic record. msgTag shows which payload field is filled: content, ihtContent or
 * statisticsContent. msgId groups the records of one event. The tags serialize under their
 * SerializedName values, and @Keep preserves the class for serialization.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.diag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean

@Keep
data class DiagnosisInfo(
    val msgId: String,
    val msgTag: Tag,
    val msgTimestamp: Long,
    val content: Any? = null,
    val ihtContent: InHouseTrackingBean? = null,
    val statisticsContent: Any? = null
) {
    enum class Tag {
        @SerializedName("ui-event")
        UIEvent,

        @SerializedName("event-node")
        EventNode,

        @SerializedName("iht-data")
        IhtData,

        @SerializedName("error")
        Error,

        @SerializedName("statistics")
        Statistics
    }
}
