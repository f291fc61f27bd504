/*
 * Describes one entry of a booking's buttons list, parsed by Gson from snake_case keys. Every
 * field may be null.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

data class Button(
        @SerializedName("deep_link")
        val deepLink: String?,
        @SerializedName("show_notice")
        val showNotice: Boolean?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("ui_type")
        val uiType: String?
)
