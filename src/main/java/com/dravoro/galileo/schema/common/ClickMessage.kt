/*
 * Wraps a ClickEvent together with Context, User and Traffic objects and an event_schema string
 * into one message that Gson serializes under the keys given in the SerializedName annotations. As
 * with ClickEvent, the private constructor routes creation through the Builder, whose chained
 * setters store values that build copies into a new message.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * Click Message
 *
 * @property context Context
 * @property user User
 * @property traffic Traffic
 * @property event Click Event
 * @property eventSchema Event Schema
 */
data
class ClickMessage private constructor(
    /*context=*/@SerializedName("context") val context: Context?,
    /*user=*/@SerializedName("user") val user: User?,
    /*traffic=*/@SerializedName("traffic") val traffic: Traffic?,
    /*event=*/@SerializedName("event") val event: ClickEvent?,
    /*eventSchema=*/@SerializedName("event_schema") val eventSchema: String?
) {
    
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: ClickEvent? = null
        /**
         * Unlike the other fields, eventSchema starts with a fixed identifier, so every built
         * message carries it unless eventSchema is called; passing null there leaves the built
         * message with no schema value.
         */
        private var eventSchema: String? = "com.dravoro.galileo.ClickMessage:1.1.0"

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

        fun event(event: ClickEvent?): Builder {
            this.event = event
            return this
        }

        fun eventSchema(eventSchema: String?): Builder {
            this.eventSchema = eventSchema
            return this
        }
        
        fun build(): ClickMessage {
            return ClickMessage(
                context = context,
                user = user,
                traffic = traffic,
                event = event,
                eventSchema = eventSchema
            )
        }
    }
}
