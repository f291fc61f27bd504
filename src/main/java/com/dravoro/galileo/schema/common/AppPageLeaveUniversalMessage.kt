/*
 * Holds one page-leave log record whose properties map to snake_case JSON keys via Gson's
 * SerializedName. The constructor is private, so callers fill a Builder through chained setters
 * and call build(); every field may stay null, and only the schema identifier starts filled.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Makes the generated copy() as private as the constructor, so outside code cannot use copy to
 * skip the Builder.
 */
@ConsistentCopyVisibility
data class AppPageLeaveUniversalMessage private constructor(

    @SerializedName("is_debug_mode")
    val isDebugMode: Boolean?,

    @SerializedName("log_timestamp")
    val logTimestamp: Long?,

    @SerializedName("log_id")
    val logId: String?,

    @SerializedName("msg")
    val msg: AppPageLeaveMessage?,

    @SerializedName("log_platform")
    val logPlatform: LogPlatformEnum?,

    @SerializedName("message_schema")
    val messageSchema: String?
) {
  

    class Builder {

        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: AppPageLeaveMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Preset so every built message carries the schema identifier unless messageSchema()
         * overrides it, including with null.
         */
        private var messageSchema: String? = "com.dravoro.galileo.AppPageLeaveUniversalMessage:1.7.0"

      

        fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

        fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

        fun logId(logId: String?) = apply { this.logId = logId }

        fun msg(msg: AppPageLeaveMessage?) = apply { this.msg = msg }

        fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

        fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }
      
        fun build(): AppPageLeaveUniversalMessage = AppPageLeaveUniversalMessage(
            isDebugMode, 
            logTimestamp, 
            logId, 
            msg, 
            logPlatform, 
            messageSchema, 
        )
    }
}
