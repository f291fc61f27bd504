/*
 * Wraps an ExposureMessage in an envelope that adds a debug flag, log timestamp, log id, platform
 * and message schema, which Gson writes under the snake_case names in the annotations. Both the
 * constructor and copy() are private, so callers fill a Builder through chained setters in any
 * order and then call build(). Any field left unset stays null, except messageSchema.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * 曝光事件统一格式
 *
 * @property isDebugMode 是否是开发模式
 * @property logTimestamp 日志时间戳
 * @property logId 事件的唯一 ID
 * @property msg 消息具体内容
 * @property logPlatform SDK 对应的平台
 * @property messageSchema Message 的 schema
 */
@ConsistentCopyVisibility
data class ExposureUniversalMessage private constructor(
  @SerializedName(value = "is_debug_mode")
  val isDebugMode: Boolean?,
  @SerializedName(value = "log_timestamp")
  val logTimestamp: Long?,
  @SerializedName(value = "log_id")
  val logId: String?,
  @SerializedName(value = "msg")
  val msg: ExposureMessage?,
  @SerializedName(value = "log_platform")
  val logPlatform: LogPlatformEnum?,
  @SerializedName(value = "message_schema")
  val messageSchema: String?
) {

  class Builder {

    private var isDebugMode: Boolean? = null
    private var logId: String? = null
    private var logPlatform: LogPlatformEnum? = null
    private var logTimestamp: Long? = null
    private var msg: ExposureMessage? = null
    /**
     * This versioned id is separate from the eventSchema carried inside msg, and
     * messageSchema(null) sets it to null instead of restoring this default.
     */
    private var messageSchema: String? = "com.dravoro.galileo.ExposureUniversalMessage:1.7.0"

    /**
     * Each call makes a new instance from the current fields, so the builder can be changed and
     * built again.
     */
    fun build(): ExposureUniversalMessage = ExposureUniversalMessage(
      isDebugMode = this.isDebugMode,
      logTimestamp = this.logTimestamp,
      logId = this.logId,
      msg = this.msg,
      logPlatform = this.logPlatform,
      messageSchema = this.messageSchema
    )

    fun isDebugMode(isDebugMode: Boolean?) = apply { this.isDebugMode = isDebugMode }

    fun logId(logId: String?) = apply { this.logId = logId }

    fun logPlatform(logPlatform: LogPlatformEnum?) = apply { this.logPlatform = logPlatform }

    fun logTimestamp(logTimestamp: Long?) = apply { this.logTimestamp = logTimestamp }

    fun messageSchema(messageSchema: String?) = apply { this.messageSchema = messageSchema }

    fun msg(msg: ExposureMessage?) = apply { this.msg = msg }
  }
}
