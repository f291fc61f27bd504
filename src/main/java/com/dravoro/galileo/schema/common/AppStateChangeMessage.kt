/*
 * Holds one app state change record for Gson to write as JSON, with each property under the
 * snake_case key in its SerializedName annotation. The constructor is private, and
 * ConsistentCopyVisibility makes copy() private too, so instances come only from the nested
 * Builder. Every field is nullable and stays null unless set, except the schema identifier, which
 * starts filled in.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

@ConsistentCopyVisibility
data class AppStateChangeMessage private constructor(
    @SerializedName("context")
    val context: Context?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("traffic")
    val traffic: Traffic?,
    @SerializedName("event")
    val event: AppStateChangeEvent?,
    @SerializedName("event_schema")
    val eventSchema: String?
) {
    class Builder {
        private var context: Context? = null
        private var user: User? = null
        private var traffic: Traffic? = null
        private var event: AppStateChangeEvent? = null
        /**
         * Preset so that build() writes this schema identifier even if eventSchema() is never
         * called; passing null clears it.
         */
        private var eventSchema: String? = "com.dravoro.galileo.AppStateChangeMessage:1.1.0"
        fun context(context: Context?) = apply { this.context = context }
        fun user(user: User?) = apply { this.user = user }
        fun traffic(traffic: Traffic?) = apply { this.traffic = traffic }
        fun event(event: AppStateChangeEvent?) = apply { this.event = event }
        fun eventSchema(eventSchema: String?) = apply { this.eventSchema = eventSchema }
        fun build() = AppStateChangeMessage(
            context = this.context,
            user = this.user,
            traffic = this.traffic,
            event = this.event,
            eventSchema = this.eventSchema
        )
    }
}
