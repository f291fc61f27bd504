package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * The business event schema.
 * @param context Context of the event.
 * @param user User of the event.
 * @param traffic Traffic information of the event.
 * @param event Event-specific information.
 * @param eventSchema The fully qualified name of the event schema.
 */
@ConsistentCopyVisibility
data class BizEventMessage private constructor(
  @SerializedName("context")
  val context: Context?,
  @SerializedName("user")
  val user: User?,
  @SerializedName("traffic")
  val traffic: Traffic?,
  @SerializedName("event")
  val event: BizEventEvent?,
  @SerializedName("event_schema")
  val eventSchema: String?,
){
  /**
   * Builder is the only way to create a BizEventMessage, because the constructor and copy() are
   * private.
   */
  class Builder {
    private var context: Context? = null
    private var user: User? = null
    private var traffic: Traffic? = null
    private var event: BizEventEvent? = null
    /**
     * This default is the one field not starting null; calling eventSchema(null) clears it, and
     * Gson then drops event_schema from the output.
     */
    private var eventSchema: String? = "com.dravoro.galileo.BizEventMessage:1.1.0"

    fun context(context: Context?) = apply { this.context = context }

    fun user(user: User?) = apply { this.user = user }

    fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

    fun event(event: BizEventEvent?) = apply { this.event = event }

    fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

    /**
     * Nothing is validated, so a message without context, user, traffic or event still builds.
     */
    fun build() = BizEventMessage(context, user, traffic, event, eventSchema)
  }
}
