/*
 * Wraps an MPPageLeaveEvent with context, user and traffic objects and a schema identifier into
 * one JSON-mappable message, created through the nested Builder because the constructor is
 * private. Setters chain, and build() copies the five current values; eventSchema is the only
 * field with a preset value.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class MPPageLeaveMessage private constructor(
    @SerializedName("context") val context: com.dravoro.galileo.schema.common.Context?,
    @SerializedName("user") val user: User?,
    @SerializedName("traffic") val traffic: Traffic?,
    @SerializedName("event") val event: MPPageLeaveEvent?,
    @SerializedName("event_schema") val eventSchema: String?,
) {

    class Builder {
        private var context: com.dravoro.galileo.schema.common.Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: MPPageLeaveEvent? = null
        /**
         * This preset schema identifier ends up in every built message under event_schema unless
         * eventSchema() replaces it, and passing null there removes it.
         */
        private var eventSchema: String? = "com.dravoro.galileo.MPPageLeaveMessage:1.1.0"

        fun context(context: com.dravoro.galileo.schema.common.Context?): Builder {
            this.context = context
            return this
        }

        fun user(user: User?): Builder {
            this.user = user
            return this
        }

        fun traffic(traffic: Traffic?): Builder {
            this.traffic = traffic
            return this
        }

        fun event(event: MPPageLeaveEvent?): Builder {
            this.event = event
            return this
        }

        fun eventSchema(eventSchema: String?): Builder {
            this.eventSchema = eventSchema
            return this
        }

        /**
         * The event is passed by reference, so the message holds the same MPPageLeaveEvent
         * instance that was given to event().
         */
        fun build(): MPPageLeaveMessage {
            return MPPageLeaveMessage(
                context = context,
                user = user,
                traffic = traffic,
                event = event,
                eventSchema = eventSchema
            )
        }
    }
}
