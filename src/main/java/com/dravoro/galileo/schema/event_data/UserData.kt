/*
 * Wraps a single optional action type as an event payload with a fixed schema id, built through
 * Builder and turned into JSON by toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class UserData private constructor(
    @SerializedName("action_type")
    val actionType: String?
) : Serializable {
    override val schema: String
        get() = "com.dravoro.galileo.UserData:1.0.0"

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var actionType: String? = null

        fun actionType(actionType: String?) = apply { this.actionType = actionType }

        /**
         * If actionType() was never called, the payload holds null for action_type.
         */
        fun build() = UserData(
            actionType
        )
    }
}
