/*
 * Holds one exposure message: context, user, traffic, the exposure event and an event schema
 * string, which Gson writes under the snake_case keys in the annotations. The constructor is
 * private and @ConsistentCopyVisibility makes copy() private too, so outside code gets instances
 * only through Builder. Its chained setters each return the builder, so they can be called in any
 * order before build().
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * 曝光消息
 *
 * @property context 上下文相关信息
 * @property user 用户相关信息
 * @property traffic 流量信息
 * @property event 曝光事件
 * @property eventSchema 事件的 schema
 */
@ConsistentCopyVisibility
data class ExposureMessage private constructor(
  @SerializedName(value = "context")
  val context: Context?,
  @SerializedName(value = "user")
  val user: User?,
  @SerializedName(value = "traffic")
  val traffic: Traffic?,
  @SerializedName(value = "event")
  val event: ExposureEvent?,
  @SerializedName(value = "event_schema")
  val eventSchema: String?
) {

  class Builder {

    private var context: Context? = null
    private var event: ExposureEvent? = null
    private var traffic: Traffic? = null
    private var user: User? = null
    /**
     * Starts as this versioned schema id, and calling eventSchema(null) replaces it with null.
     */
    private var eventSchema: String? = "com.dravoro.galileo.ExposureMessage:1.1.0"

    fun build() = ExposureMessage(
        context = this.context,
        user = this.user,
        traffic = this.traffic,
        event = this.event,
        eventSchema = this.eventSchema)

    fun context(context: Context?) = apply { this.context = context }

    fun event(event: ExposureEvent?) = apply { this.event = event }

    fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

    fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

    fun user(user: User?) = apply { this.user = user }
  }

}
