/*
 * Builds an immutable screen-view message that Gson maps to the snake_case keys in the
 * SerializedName annotations. The constructor is private, and ConsistentCopyVisibility makes copy
 * private too, so Builder is the only way to create an instance; every field is optional and build
 * checks nothing.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AppScreenViewMessage private constructor(
    @SerializedName("context")
    val context: Context?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("traffic")
    val traffic: Traffic?,
    @SerializedName("event")
    val event: AppScreenViewEvent?,
    @SerializedName("event_schema")
    val eventSchema: String?,
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: AppScreenViewEvent? = null
        /**
         * Preset so that built messages carry this schema tag unless eventSchema is called;
         * passing null to eventSchema clears it.
         */
        private var eventSchema: String? = "com.dravoro.galileo.AppScreenViewMessage:1.2.0"

        fun context(context: Context?) = apply { this.context = context }

        fun user(user: User?) = apply { this.user = user }

        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }

        fun event(event: AppScreenViewEvent?) = apply { this.event = event }

        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }

        fun build() = AppScreenViewMessage(context, user, traffic, event, eventSchema)
    }
}
