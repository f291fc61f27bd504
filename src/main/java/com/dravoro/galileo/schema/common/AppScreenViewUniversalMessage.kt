/*
 * Wraps an already built AppScreenViewMessage in an envelope with a debug flag, log timestamp, log
 * id, platform and message schema tag, which Gson writes under the annotated keys. As with the
 * inner message, the private constructor and private copy leave Builder as the only way in, and no
 * field is required.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AppScreenViewUniversalMessage private constructor(
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: AppScreenViewMessage?,
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema")
    val messageSchema: String?,
) {
    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: AppScreenViewMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * This default envelope schema tag is separate from the inner message's eventSchema. It
         * stays unless messageSchema is called, and passing null to messageSchema clears it.
         */
        private var messageSchema: String? = "com.dravoro.galileo.AppScreenViewUniversalMessage:1.7.0"

        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

        fun logId(logId: String?) = apply { this.logId = logId }

        fun msg(msg: AppScreenViewMessage?) = apply { this.msg = msg }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        /**
         * Each call creates a new envelope from the builder's current values. The builder can
         * therefore be reused, and later setter calls do not change envelopes already built.
         */
        fun build() = AppScreenViewUniversalMessage(isDebugMode, logTimestamp, logId, msg, logPlatform, messageSchema)
    }
}
