/*
 * Wraps one MPPageViewEvent with its context, user and traffic data and a schema identifier,
 * serialized under the JSON keys given by @SerializedName. It is filled the same way as the event,
 * through a chaining Builder whose build() passes the collected values to the private constructor.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class MPPageViewMessage private constructor(
    @SerializedName("context")
    val context: Context?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("traffic")
    val traffic: Traffic?,
    @SerializedName("event")
    val event: MPPageViewEvent?,
    @SerializedName("event_schema")
    val eventSchema: String?
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: MPPageViewEvent? = null
        /**
         * Unlike the other fields this one starts pre-filled, so a built message carries this
         * schema string unless eventSchema() replaces it or sets it to null.
         */
        private var eventSchema: String? = "com.dravoro.galileo.MPPageViewMessage:1.1.0"

        fun context(context: Context?) = apply { this.context = context }

        fun user(user: User?) = apply { this.user = user }

        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

        fun event(event: MPPageViewEvent?) = apply { this.event = event }

        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

        fun build() = MPPageViewMessage(
            context = context,
            user = user,
            traffic = traffic,
            event = event,
            eventSchema = eventSchema,
        )
    }
}
