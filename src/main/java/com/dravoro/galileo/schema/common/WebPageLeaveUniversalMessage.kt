package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Gson-serialisable message; the private constructor means instances come only from Builder or
 * from Gson, which fills fields reflectively, so any field may be null after parsing.
 */
data class WebPageLeaveUniversalMessage private constructor(
    // True if the data is from an internal tool.
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    // The Unix timestamp in milliseconds
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    // The unique id of the log request
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: WebPageLeaveMessage?,
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    // The canonical string representation of the schema.
    @SerializedName("message_schema")
    val messageSchema: String?,
) {
    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: WebPageLeaveMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Preset to this schema string, so a built message carries it unless messageSchema()
         * replaces it; passing null clears it.
         */
        private var messageSchema: String? = "com.dravoro.galileo.WebPageLeaveUniversalMessage:1.7.0"

        /**
         * True if the data is from an internal tool.
         */
        fun isDebugMode(isDebugMode: Boolean?) = apply {
            this.isDebugMode = isDebugMode
        }

        /**
         * The Unix timestamp in milliseconds
         */
        fun logTimestamp(logTimestamp: Long?) = apply {
            this.logTimestamp = logTimestamp
        }

        /**
         * The unique id of the log request
         */
        fun logId(logId: String?) = apply {
            this.logId = logId
        }

        fun msg(msg: WebPageLeaveMessage?) = apply {
            this.msg = msg
        }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply {
            this.logPlatform = logPlatform
        }

        /**
         * The canonical string representation of the schema.
         */
        fun messageSchema(messageSchema: String?) = apply {
            this.messageSchema = messageSchema
        }

        /**
         * No field is validated or required here; every unset field stays null in the result.
         */
        fun build() = WebPageLeaveUniversalMessage(
            isDebugMode,
            logTimestamp,
            logId,
            msg,
            logPlatform,
            messageSchema,
        )
    }

}
