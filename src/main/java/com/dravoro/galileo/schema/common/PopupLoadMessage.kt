/*
 * Wraps a PopupLoadEvent with context, user and traffic objects and a schema label into one
 * immutable message for Gson serialization. Its constructor is private, so instances come only
 * from its Builder.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * 新弹窗实验日志Schema
 */
@ConsistentCopyVisibility
data class PopupLoadMessage private constructor(
  /**
   * 行为时候的上下文
   */
  @SerializedName("context") val context: Context?,
  /**
   * 行为用户数据
   */
  @SerializedName("user") val user: User?,
  /**
   * 行为用户流量
   */
  @SerializedName("traffic") val traffic: Traffic?,
  /**
   * 行为事件信息
   */
  @SerializedName("event") val event: PopupLoadEvent?,
  /**
   * 该日志数据的schema声明
   */
  @SerializedName("event_schema") val eventSchema: String?,
) {

  class Builder {
    private var context: Context? = null
    private var user: User? = null
    private var traffic: Traffic? = null
    private var event: PopupLoadEvent? = null
    /**
     * Unlike the other fields, this one starts with a schema label, so build() includes it unless
     * eventSchema() replaces it or clears it with null.
     */
    private var eventSchema: String? = "com.dravoro.galileo.PopupLoadMessage:1.1.0"

    fun context(context: Context?) = apply {
      this.context = context
    }

    fun user(user: User?) = apply {
      this.user = user
    }

    fun traffic(traffic: Traffic?) = apply {
      this.traffic = traffic
    }

    fun event(event: PopupLoadEvent?) = apply {
      this.event = event
    }

    fun eventSchema(eventSchema: String?) = apply {
      this.eventSchema = eventSchema
    }

    /**
     * Arguments are passed by position, so their order must match the constructor's parameter
     * list.
     */
    fun build(): PopupLoadMessage {
      return PopupLoadMessage(context, user, traffic, event, eventSchema)
    }
  }
}
