/*
 * Wraps one WebPageLeaveEvent together with context, user and traffic objects and an event_schema
 * string, built through a Builder in the same chained way as the event itself.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class WebPageLeaveMessage private constructor(
    @SerializedName("context") val context: Context?,
    @SerializedName("user") val user: User?,
    @SerializedName("traffic") val traffic: Traffic?,
    @SerializedName("event") val event: WebPageLeaveEvent?,
    @SerializedName("event_schema") val eventSchema: String?
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: WebPageLeaveEvent? = null
        /**
         * Unlike the other fields, the schema starts with a fixed identifier string, so a built
         * message carries it unless eventSchema() replaces it or clears it with null.
         */
        private var eventSchema: String? = "com.dravoro.galileo.WebPageLeaveMessage:1.2.0"

        fun context(context: Context?) = also { this.context = context }
        fun user(user: User?) = also { this.user = user }
        fun traffic(traffic: Traffic?) = also { this.traffic = traffic }
        /**
         * Takes an already-built WebPageLeaveEvent, not its Builder.
         */
        fun event(event: WebPageLeaveEvent?) = also { this.event = event }
        fun eventSchema(eventSchema: String?) = also { this.eventSchema = eventSchema }

        fun build() = WebPageLeaveMessage(
            context = context,
            user = user,
            traffic = traffic,
            event = event,
            eventSchema = eventSchema
        )
    }
}
