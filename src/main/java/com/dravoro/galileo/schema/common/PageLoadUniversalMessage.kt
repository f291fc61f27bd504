/*
 * Holds one page-load log record together with its debug flag, timestamp, id, platform and schema
 * tag, shaped for Gson with snake_case JSON keys. The constructor is private, so instances come
 * only from Builder: call its setters in any order, then call build().
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Makes the generated copy() as private as the constructor, so outside code cannot get around
 * Builder by copying an existing message.
 */
@ConsistentCopyVisibility
data class PageLoadUniversalMessage private constructor(
        /**
         * 是否是debug模式
         */
        @SerializedName("is_debug_mode")
        val isDebugMode: Boolean?,
        /**
         * Log Timestamp
         */
        @SerializedName("log_timestamp")
        val logTimestamp: Long?,
        /**
         * LogId
         */
        @SerializedName("log_id")
        val logId: String?,
        /**
         * 業務 Schema
         */
        @SerializedName("msg")
        val msg: PageLoadMessage?,
        /**
         * Log Platform
         */
        @SerializedName("log_platform")
        val logPlatform: LogPlatformEnum?,
        /**
         * Message Schema for Universal Message
         */
        @SerializedName("message_schema")
        val messageSchema: String?
) {
    /**
     * Each setter stores its value and returns this same Builder for chaining. Calling a setter
     * twice keeps the last value, and build() does no checks, so any field left unset stays null.
     */
    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: PageLoadMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * This is the only field with a default, and passing null to messageSchema() clears it.
         */
        private var messageSchema: String? = "com.dravoro.galileo.PageLoadUniversalMessage:1.7.0"

        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }
        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }
        fun logId(logId: String?) = apply { this.logId = logId }
        fun msg(msg: PageLoadMessage?) = apply { this.msg = msg }
        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }
        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

        /**
         * The Builder can be reused, since each call makes a new message from whatever values are
         * set at that moment.
         */
        fun build() =
                PageLoadUniversalMessage(
                        isDebugMode = isDebugMode,
                        logTimestamp = logTimestamp,
                        logId = logId,
                        msg = msg,
                        logPlatform = logPlatform,
                        messageSchema = messageSchema
                    )
    }
}
