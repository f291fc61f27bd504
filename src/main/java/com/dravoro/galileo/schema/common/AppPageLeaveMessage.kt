/*
 * Wraps one page-leave event with its context, user and traffic sections plus a schema tag, under
 * Gson key names. Instances come only from the Builder, which tags every message with a default
 * schema string.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class AppPageLeaveMessage private constructor(
        @SerializedName("context")
        val context: Context?,

        @SerializedName("user")
        val user: User?,

        @SerializedName("traffic")
        val traffic: Traffic?,

        @SerializedName("event")
        val event: AppPageLeaveEvent?,

        @SerializedName("event_schema")
        val eventSchema: String?
) {

    class Builder {

        private var context: Context? = null

        private var user: User? = null

        private var traffic: Traffic? = null

        private var event: AppPageLeaveEvent? = null

        /**
         * A message built without calling eventSchema() carries this default; passing null
         * replaces it with null.
         */
        private var eventSchema: String? = "com.dravoro.galileo.AppPageLeaveMessage:1.2.0"

        fun context(context: Context?) = apply { this.context = context }

        fun user(user: User?) = apply { this.user = user }

        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

        fun event(event: AppPageLeaveEvent?) = apply { this.event = event }

        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

        /**
         * Takes the current values; the event must be built first and passed in.
         */
        fun build() = AppPageLeaveMessage(context, user, traffic, event, eventSchema)
    }
}
