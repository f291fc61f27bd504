/*
 * Request body for reporting an issue, serialized by Gson into issue_type, timestamp and a detail
 * object holding the text and screenshot URLs.
 */
package com.ralvonex.issue_feedback.model

import com.google.gson.annotations.SerializedName

data class Issue(
    @SerializedName("issue_type") val type: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("detail") val detail: Detail,
) {
    class Detail(
        @SerializedName("content") val content: String,
        @SerializedName("screenshots") val screenshotUrls: List<String>,
    )

    /**
     * Codes for the type field; nothing here limits type to these values.
     */
    companion object {
        const val TYPE_UI = 100541
        const val TYPE_CONTENT = 100542
        const val TYPE_TECHNICAL = 100543
        const val TYPE_OTHERS = 100544
    }
}
