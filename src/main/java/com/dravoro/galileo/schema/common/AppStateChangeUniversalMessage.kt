/*
 * Wraps an AppStateChangeMessage in an outer log envelope that adds a debug flag, a timestamp, a
 * log id and the platform, and Gson writes each field under its snake_case key. Instances are made
 * through the nested Builder, because the constructor and, through ConsistentCopyVisibility,
 * copy() are private. Each Builder setter returns the same Builder, so calls chain. build() copies
 * whatever is set at that moment, and unset fields stay null.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AppStateChangeUniversalMessage private constructor(
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: AppStateChangeMessage?,
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema")
    val messageSchema: String?
) {
    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: AppStateChangeMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Starts as the outer message schema identifier, which is separate from the inner
         * message's event schema, and is kept unless messageSchema() replaces it.
         */
        private var messageSchema: String? = "com.dravoro.galileo.AppStateChangeUniversalMessage:1.7.0"
        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }
        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }
        fun logId(logId: String?) = apply { this.logId = logId }
        fun msg(msg: AppStateChangeMessage?) = apply { this.msg = msg }
        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }
        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }
        fun build() = AppStateChangeUniversalMessage(
            isDebugMode = this.isDebugMode,
            logTimestamp = this.logTimestamp,
            logId = this.logId,
            msg = this.msg,
            logPlatform = this.logPlatform,
            messageSchema = this.messageSchema
        )
    }
}
