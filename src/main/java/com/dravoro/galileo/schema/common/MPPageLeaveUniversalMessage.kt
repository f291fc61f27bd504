/*
 * Forms the outermost JSON-mappable envelope for a page-leave log entry, carrying an
 * MPPageLeaveMessage in msg along with a debug flag, timestamp, log id, platform and schema
 * identifier. As with the inner types, the private constructor leaves the nested Builder as the
 * way to create it, and build() copies the six current field values. Nesting runs from event to
 * message to this envelope, so each inner level is built first and then passed to the next
 * Builder.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class MPPageLeaveUniversalMessage private constructor(
    @SerializedName("is_debug_mode") val isDebugMode: Boolean?,
    @SerializedName("log_timestamp") val logTimestamp: Long?,
    @SerializedName("log_id") val logId: String?,
    @SerializedName("msg") val msg: MPPageLeaveMessage?,
    @SerializedName("log_platform") val logPlatform: LogPlatformEnum?,
    @SerializedName("message_schema") val messageSchema: String?
) {

    class Builder {
        private var isDebugMode: Boolean? = null
        private var logTimestamp: Long? = null
        private var logId: String? = null
        private var msg: MPPageLeaveMessage? = null
        private var logPlatform: LogPlatformEnum? = null
        /**
         * Preset to this class's own schema identifier, separate from the one
         * MPPageLeaveMessage.Builder presets for the inner message; messageSchema() overrides it.
         */
        private var messageSchema: String? =
            "com.dravoro.galileo.MPPageLeaveUniversalMessage:1.7.0"

        /**
         * It is declared before the setters but can be called at any point, and because nothing
         * requires msg or logId, an envelope with a null msg builds without error.
         */
        fun build(): MPPageLeaveUniversalMessage {
            return MPPageLeaveUniversalMessage(
                isDebugMode = isDebugMode,
                logTimestamp = logTimestamp,
                logId = logId,
                msg = msg,
                logPlatform = logPlatform,
                messageSchema = messageSchema
            )
        }

        fun isDebugMode(isDebugMode: Boolean?): Builder {
            this.isDebugMode = isDebugMode
            return this
        }

        fun logTimestamp(logTimestamp: Long?): Builder {
            this.logTimestamp = logTimestamp
            return this
        }

        fun logId(logId: String?): Builder {
            this.logId = logId
            return this
        }

        fun msg(msg: MPPageLeaveMessage?): Builder {
            this.msg = msg
            return this
        }

        fun logPlatform(logPlatform: LogPlatformEnum?): Builder {
            this.logPlatform = logPlatform
            return this
        }

        fun messageSchema(messageSchema: String?): Builder {
            this.messageSchema = messageSchema
            return this
        }
    }
}
