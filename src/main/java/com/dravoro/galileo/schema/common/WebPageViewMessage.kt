/*
 * Holds one page-view message made of context, user, traffic and event parts plus a schema tag,
 * with JSON keys set by @SerializedName. Instances come only from the nested Builder, whose
 * setters can be chained in any order before build().
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class WebPageViewMessage private constructor(
    @SerializedName("context")
    val context: Context?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("traffic")
    val traffic: Traffic?,
    @SerializedName("event")
    val event: WebPageViewEvent?,
    @SerializedName("event_schema")
    val eventSchema: String?
) {

    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: WebPageViewEvent? = null

        /**
         * Preset so a message gets a schema tag even when eventSchema() is never called; passing
         * null clears it, and the built message then carries null.
         */
        private var eventSchema: String? = "com.dravoro.galileo.WebPageViewMessage:1.2.0"


        fun context(context: Context?) = apply { this.context = context }
        fun user(user: User?) = apply { this.user = user }
        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }
        fun event(event: WebPageViewEvent?) = apply { this.event = event }
        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

        fun build(): WebPageViewMessage {
            return WebPageViewMessage(
                context = this.context,
                user = this.user,
                traffic = this.traffic,
                event = this.event,
                eventSchema = this.eventSchema
            )
        }
    }
}
