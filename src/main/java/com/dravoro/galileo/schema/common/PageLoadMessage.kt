/*
 * Wraps one `PageLoadEvent` with context, user, traffic and a schema label into a single
 * Gson-serializable message. It is built the same chained way, with `build()` copying the
 * builder's current fields.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

data class PageLoadMessage private constructor(

    @SerializedName("context")
    val context: Context?,

    @SerializedName("user")
    val user: User?,

    @SerializedName("traffic")
    val traffic: Traffic?,

    @SerializedName("event")
    val event: com.dravoro.galileo.schema.common.PageLoadEvent?,

    @SerializedName("event_schema")
    val eventSchema: String?,
) {
    class Builder {
        private var context              : Context? = null
        private var user         : User? = null
        private var traffic      : Traffic? = null
        private var event        : com.dravoro.galileo.schema.common.PageLoadEvent? = null
        /**
         * This is preset to a fixed schema label, so a message built without calling
         * `eventSchema()` still carries it. Passing null to `eventSchema()` removes it.
         */
        private var eventSchema  : String? = "com.dravoro.galileo.PageLoadMessage:1.1.0"

        /**
         * Positional arguments must match the constructor's order. Only `eventSchema` has a
         * non-null default here.
         */
        fun build() = PageLoadMessage(context, user, traffic, event, eventSchema)
        fun context(context: Context?) = apply { this.context = context }

        fun user(user: User?) = apply { this.user = user }
        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }
        fun event(event: com.dravoro.galileo.schema.common.PageLoadEvent?) = apply { this.event = event }
        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }
    }
}
