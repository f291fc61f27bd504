/*
 * Forms the outer record around an MPPageViewMessage, adding a debug flag, log timestamp, log id,
 * platform and its own schema string. The JSON therefore nests as this record, then msg, then
 * event. Instances are built through the same chaining Builder pattern as the inner message.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class MPPageViewUniversalMessage private constructor(
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: MPPageViewMessage?,
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema")
    val messageSchema: String?
) {
    class Builder {
        /**
         * Nullable Boolean, so null, meaning never set, stays distinct from false.
         */
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: MPPageViewMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Pre-filled schema string, separate from the inner message's eventSchema; each level
         * carries its own, and messageSchema() can replace this one.
         */
        private var messageSchema: String? = "com.dravoro.galileo.MPPageViewUniversalMessage:1.7.0"
        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

        fun logId(logId: String?) = apply { this.logId = logId }

        fun msg(msg: MPPageViewMessage?) = apply { this.msg = msg }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        /**
         * No field is required, and build() does not check that msg was set.
         */
        fun build() = MPPageViewUniversalMessage(
            isDebugMode = isDebugMode,
            logTimestamp = logTimestamp,
            logId = logId,
            msg = msg,
            logPlatform = logPlatform,
            messageSchema = messageSchema,
        )
    }
}
