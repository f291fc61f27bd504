/*
 * Wraps a PopupViewEvent with its context, user and traffic parts into one message that Gson
 * serializes under the given keys. Messages are made the same way as events: chain the Builder
 * setters, then call build.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * The private constructor and private copy leave the Builder as the only way for outside code to
 * create a message.
 */
@ConsistentCopyVisibility
data class PopupViewMessage private constructor(
    @SerializedName("context")
    val context: Context?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("traffic")
    val traffic: Traffic?,
    @SerializedName("event")
    val event: PopupViewEvent?,
    @SerializedName("event_schema")
    val eventSchema: String?
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: PopupViewEvent? = null
        /**
         * Unlike the other slots, the schema starts with a fixed identifier for this message type.
         * It appears in every built message unless eventSchema is called to replace it or set it
         * to null.
         */
        private var eventSchema: String? = "com.dravoro.galileo.PopupViewMessage:1.2.0"

        fun context(context: Context?): Builder {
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

        fun event(event: PopupViewEvent?): Builder {
            this.event = event
            return this
        }

        fun eventSchema(eventSchema: String?): Builder {
            this.eventSchema = eventSchema
            return this
        }

        /**
         * Produces a new message from the current values. The event passed in is stored as the
         * same object, not rebuilt.
         */
        fun build(): PopupViewMessage {
            return PopupViewMessage(
                context,
                user,
                traffic,
                event,
                eventSchema
            )
        }
    }
}
