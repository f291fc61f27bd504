/*
 * Immutable envelope for one click tracking record. It pairs a ClickMessage payload with a debug
 * flag, a timestamp, an id, a source platform and a schema tag, and Gson serializes each of these
 * under the snake_case key in its @SerializedName. The constructor is private, so instances come
 * only from Builder: callers chain setters in any order, then call build(). Every field is
 * nullable and nothing validates them, so any field left unset stays null, except messageSchema,
 * which starts with a fixed tag.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class ClickUniversalMessage private constructor(
    // @formatter:off
    /**
     * 是否开启debug模式
     */
    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,
    /**
     * 日志埋点时间戳
     */
    @SerializedName("log_timestamp")
    val logTimestamp: Long?,
    /**
     * 日志埋点id
     */
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("msg")
    val msg: ClickMessage?,
    /**
     * 埋点记录的源平台
     */
    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,
    /**
     * 本消息所用的埋点数据schema
     */
    @SerializedName("message_schema")
    val messageSchema: String?
    // @formatter:on
    ) {

    /**
     * Mutable and not synchronized. One builder can be reused, and each build() copies the field
     * values as they stand at that call, so later setter calls never change messages that were
     * already built.
     */
    class Builder {
        // @formatter:off
        /**
         * 是否开启debug模式
         */
        private var isDebugMode: Boolean? = null
        /**
         * 日志埋点id
         */
        private var logId: String? = null
        /**
         * 埋点记录的源平台
         */
        private var logPlatform: LogPlatformEnum? = null
        /**
         * 日志埋点时间戳
         */
        private var logTimestamp: Long? = null
        private var msg: ClickMessage? = null
        /**
         * 本消息所用的埋点数据schema
         */
        private var messageSchema: String? = "com.dravoro.galileo.ClickUniversalMessage:1.7.0"
        // @formatter:on

        /**
         * 是否开启debug模式
         */

        fun isDebugMode(isDebugMode: Boolean?): Builder {
            // Each setter stores its argument unchecked, null included, and returns the same
            // builder so calls can be chained; setting a field twice keeps the last value.
            this.isDebugMode = isDebugMode
            return this
        }

        /**
         * 日志埋点id
         */
        fun logId(logId: String?): Builder {
            this.logId = logId
            return this
        }

        /**
         * 埋点记录的源平台
         */
        fun logPlatform(logPlatform: LogPlatformEnum?): Builder {
            this.logPlatform = logPlatform
            return this
        }

        /**
         * 日志埋点时间戳
         */
        fun logTimestamp(logTimestamp: Long?): Builder {
            this.logTimestamp = logTimestamp
            return this
        }

        /**
         * 本消息所用的埋点数据schema
         */
        fun messageSchema(messageSchema: String?): Builder {
            this.messageSchema = messageSchema
            return this
        }

        fun msg(msg: ClickMessage?): Builder {
            this.msg = msg
            return this
        }

        fun build(): ClickUniversalMessage {
            return ClickUniversalMessage(
                isDebugMode = isDebugMode,
                logTimestamp = logTimestamp,
                logId = logId,
                msg = msg,
                logPlatform = logPlatform,
                messageSchema = messageSchema
            )
        }
    }
}
