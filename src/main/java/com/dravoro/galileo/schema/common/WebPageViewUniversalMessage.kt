/*
 * Wraps a WebPageViewMessage in an envelope that adds a debug flag, log id, timestamp, platform
 * and its own schema tag. Callers first build the inner message, pass it to msg(), set the
 * envelope fields, then call build(). The private constructor leaves the Builder as the only way
 * to create one.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class WebPageViewUniversalMessage private constructor(
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: WebPageViewMessage?,
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema")
    val messageSchema: String?
) {

    class Builder {
        private var isDebugMode: Boolean? = null
        private var logPlatform: LogPlatformEnum? = null

        private var logId: String? = null
        private var logTimestamp: Long? = null
        private var msg: WebPageViewMessage? = null

        /**
         * Kept separate from the inner message's eventSchema default, so the envelope and the
         * wrapped message each carry their own schema tag.
         */
        private var messageSchema: String? = "com.dravoro.galileo.WebPageViewUniversalMessage:1.7.0"


        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }
        fun logPlatform(logPlatform: LogPlatformEnum?) = apply {
            this.logPlatform = logPlatform
        }
        fun logId(logId: String?) = apply { this.logId = logId }
        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }
        fun msg(msg: WebPageViewMessage?) = apply { this.msg = msg }
        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        /**
         * Performs no checks: any field never set stays null, and calling build() again yields
         * another instance with the builder's current values.
         */
        fun build(): WebPageViewUniversalMessage {
            return WebPageViewUniversalMessage(
                isDebugMode = this.isDebugMode,
                logTimestamp = this.logTimestamp,
                logId = this.logId,
                msg = this.msg,
                logPlatform = this.logPlatform,
                messageSchema = this.messageSchema
            )
        }
    }
}
