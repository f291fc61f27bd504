/*
 * Describes one log record for Gson, which writes each field under its SerializedName key, for
 * example logVer as log_ver, so renaming a property leaves the JSON unchanged.
 */
package com.dravoro.galileo.core.persist.impl

import com.google.gson.annotations.SerializedName

internal data class Content(
    @SerializedName("type")
    val type: Int,
    @SerializedName("level")
    val level: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("log_ver") // version, int
    val logVer: Int,
    @SerializedName("is_masked") // is masked, bool
    val isMasked: Boolean,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("device_id")
    val deviceId: String
)
