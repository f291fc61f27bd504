/*
 * Holds one popup view message together with its logging metadata, with JSON keys given by Gson
 * SerializedName annotations. The constructor is private, so instances come only from Builder:
 * each setter stores its argument and returns the same builder for chaining, and build copies the
 * current values into a new message. Any field left unset is null in the result, except
 * messageSchema, which starts with a fixed schema string.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * A complete popup view message, all information is located at this universal message.
 */
data class PopupViewUniversalMessage private constructor(

  /**
   * Is debug mode
   */
  @field:SerializedName("is_debug_mode")
  val isDebugMode: Boolean?,

  /**
   * Log timestamp
   */
  @field:SerializedName("log_timestamp")
  val logTimestamp: Long?,

  /**
   * Log id
   */
  @field:SerializedName("log_id")
  val logId: String?,

  /**
   * The message content
   */
  @field:SerializedName("msg")
  val msg: PopupViewMessage?,

  /**
   * Log platform enum.
   */
  @field:SerializedName("log_platform")
  val logPlatform: LogPlatformEnum?,

  /**
   * The schema of the current universal message
   */
  @field:SerializedName("message_schema")
  val messageSchema: String?,

  ) {


  class Builder {
    private var isDebugMode: Boolean? = null
    private var logTimestamp: Long? = null
    private var logId: String? = null
    private var msg: PopupViewMessage? = null
    private var logPlatform: LogPlatformEnum? = null
    /**
     * This default is kept unless messageSchema is called; passing null there leaves the built
     * message with no schema.
     */
    private var messageSchema: String? =
      "com.dravoro.galileo.PopupViewUniversalMessage:1.7.0"

    /**
     * Setters accept null, which clears a value set earlier on this builder.
     */
    public fun isDebugMode(isDebugMode: Boolean?): Builder {
      this.isDebugMode = isDebugMode
      return this
    }

    public fun logTimestamp(logTimestamp: Long?): Builder {
      this.logTimestamp = logTimestamp
      return this
    }

    public fun logId(logId: String?): Builder {
      this.logId = logId
      return this
    }

    public fun msg(msg: PopupViewMessage?): Builder {
      this.msg = msg
      return this
    }

    public fun logPlatform(logPlatform: LogPlatformEnum?): Builder {
      this.logPlatform = logPlatform
      return this
    }

    public fun messageSchema(messageSchema: String?): Builder {
      this.messageSchema = messageSchema
      return this
    }

    /**
     * Values are read at call time, so calling build twice gives two equal but separate messages.
     */
    public fun build(): PopupViewUniversalMessage {
      return PopupViewUniversalMessage(
        isDebugMode,
        logTimestamp,
        logId,
        msg,
        logPlatform,
        messageSchema,
      )
    }
  }
}
