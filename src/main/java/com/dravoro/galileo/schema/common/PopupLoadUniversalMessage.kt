/*
 * Holds one pop-up load log record whose fields Gson maps to the snake_case JSON keys in
 * @SerializedName. The constructor and, through @ConsistentCopyVisibility, copy() are private, so
 * records come only from the nested Builder: its chained setters fill fields and build() passes
 * them into a new record.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * PopupLoadUniversalMessage
 *
 * Record the loading of pop-up windows
 */
@ConsistentCopyVisibility
data class PopupLoadUniversalMessage private constructor(
  @SerializedName("is_debug_mode") val isDebugMode: Boolean?,
  @SerializedName("log_timestamp") val logTimestamp: Long?,
  @SerializedName("log_id") val logId: String?,
  @SerializedName("msg") val msg: PopupLoadMessage?,
  @SerializedName("log_platform") val logPlatform: LogPlatformEnum?,
  @SerializedName("message_schema") val messageSchema: String?
) {
  class Builder {
      /**
       * Every field starts null except messageSchema, which carries the schema identifier unless a
       * caller overrides it.
       */
      private var isDebugMode: Boolean? = null;private var logTimestamp: Long? = null;private var logId: String? = null;private var msg: PopupLoadMessage? = null;private var logPlatform: LogPlatformEnum? = null;private var messageSchema: String? = "com.dravoro.galileo.PopupLoadUniversalMessage:1.7.0"
      fun build() = PopupLoadUniversalMessage(
          isDebugMode,
          logTimestamp,
          logId,
          msg,
          logPlatform,
          messageSchema
      )
      
      /**
       * Each setter returns the same Builder through apply, so calls chain; passing null clears
       * the field.
       */
      fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }
      fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }
      fun logId(logId: String?) = apply { this.logId = logId }
      fun msg(msg: PopupLoadMessage?) = apply { this.msg = msg }
      fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }
      fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }
  }
  
}
