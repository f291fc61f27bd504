/*
 * Assembles one application-level log record that Gson can serialize under snake_case keys; its
 * constructor is private, so the nested Builder is the only way to create one. Builder setters
 * store values and return the same builder for chaining, and build() turns whatever has been set
 * into a new record. Unset fields stay null.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * 应用层log模型，字段固定，只能通过 [Builder] 构建。
 */
data class BizEventUniversalMessage private constructor(
    @SerializedName("is_debug_mode") val isDebugMode: Boolean?,
    @SerializedName("log_timestamp") val logTimestamp: Long?,
    @SerializedName("log_id") val logId: String?,
    @SerializedName("msg") val msg: BizEventMessage?,
    @SerializedName("log_platform") val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema") val messageSchema: String?
) {
    class Builder() {
        private var isDebugMode: Boolean? = null
        private var logPlatform: LogPlatformEnum? = null
        private var msg: BizEventMessage? = null
        private var logId: String? = null
        private var logTimestamp: Long? = null

        //默认的实体类schema名称，带schema的版本号
        private var messageSchema : String? = "com.dravoro.galileo.BizEventUniversalMessage:1.7.0"

        /**
         * Arguments follow the constructor's order, not the field order above, so any reordering
         * must match. Each call makes a new record, so the builder can be reused.
         */
        fun build() = BizEventUniversalMessage(
            isDebugMode, logTimestamp, logId, msg, logPlatform, messageSchema
        )

        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

        fun logId(logId: String?) = apply { this.logId = logId }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

        /**
         * Passing null replaces the versioned default schema name.
         */
        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        fun msg(msg: BizEventMessage?) = apply { this.msg = msg }
    }
}
