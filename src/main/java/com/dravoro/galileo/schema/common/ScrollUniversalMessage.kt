/*
 * Wraps one ScrollMessage with upload metadata and is serialized by Gson under the snake_case
 * names in its annotations. Because of ConsistentCopyVisibility, copy is private like the
 * constructor, so code outside can make a changed instance only through a new Builder.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Scroll log message as uploaded: debug flag, log time and id around one [ScrollMessage]. Built
 * only through Builder; a field never set stays null.
 */
@ConsistentCopyVisibility
data class ScrollUniversalMessage private constructor(
    /**
     * 是否开启debug模式
     */
    @SerializedName("is_debug_mode") val isDebugMode: Boolean?,
    /**
     * 日志埋点时间戳
     */
    @SerializedName("log_timestamp") val logTimestamp: Long?,
    /**
     * 日志埋点id
     */
    @SerializedName("log_id") val logId: String?,
    @SerializedName("msg") val msg: ScrollMessage?,
    /**
     * 埋点记录的源平台
     */
    @SerializedName("log_platform") val logPlatform: LogPlatformEnum?,
    /**
     * 本消息所用的埋点数据schema
     */
    @SerializedName("message_schema") val messageSchema: String?,
) {
    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: ScrollMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Only messageSchema starts non-null, so a built message names its schema unless
         * messageSchema(null) clears it.
         */
        private var messageSchema: String? = "com.dravoro.galileo.ScrollUniversalMessage:1.0.0"

        /**
         * Each setter stores its argument, null included, and returns the same Builder; when a
         * field is set twice, the later call wins.
         */
        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

        fun logId(logId: String?) = apply { this.logId = logId }

        fun msg(msg: ScrollMessage?) = apply { this.msg = msg }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        /**
         * build is not a reset: the Builder can build again, and each result holds the same msg
         * instance.
         */
        fun build() = ScrollUniversalMessage(isDebugMode, logTimestamp, logId, msg, logPlatform, messageSchema)
    }
}
