package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Scroll Message: the context, user and traffic of a scroll, with its [ScrollEvent]. Built only
 * through Builder, so eventSchema carries the message schema unless overridden.
 */
@ConsistentCopyVisibility
data class ScrollMessage private constructor(
    @SerializedName("context") val context: Context?,
    @SerializedName("user") val user: User?,
    @SerializedName("traffic") val traffic: Traffic?,
    @SerializedName("event") val event: ScrollEvent?,
    @SerializedName("event_schema") val eventSchema: String?,
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: ScrollEvent? = null
        private var eventSchema: String? = "com.dravoro.galileo.ScrollMessage:1.0.0"

        fun context(context: Context?) = apply { this.context = context }

        fun user(user: User?) = apply { this.user = user }

        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

        fun event(event: ScrollEvent?) = apply { this.event = event }

        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

        fun build() = ScrollMessage(context, user, traffic, event, eventSchema)
    }
}
