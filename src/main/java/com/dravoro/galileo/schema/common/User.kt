package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * User part of a message: who the event belongs to and where they live. Instances come only from
 * Builder; a field never set stays null and is left out of the JSON.
 */
@ConsistentCopyVisibility
data class User private constructor(
    /**
     * 用户的 global id
     */
    @SerializedName("global_id") val globalId: String?,

    /**
     * 推测的用户居住地
     */
    @SerializedName("assumed_residence") val assumedResidence: String?,

    /**
     * 用户确认的居住地
     */
    @SerializedName("user_residence") val userResidence: String?,

    /**
     * 定位所在的目的地 id
     */
    @SerializedName("location_destination_id") val locationDestinationId: String?,
) {
    class Builder {
        private var globalId: String? = null
        private var assumedResidence: String? = null
        private var userResidence: String? = null
        private var locationDestinationId: String? = null

        fun globalId(globalId: String?) = apply { this.globalId = globalId }

        fun assumedResidence(assumedResidence: String?) = apply { this.assumedResidence = assumedResidence }

        fun userResidence(userResidence: String?) = apply { this.userResidence = userResidence }

        fun locationDestinationId(locationDestinationId: String?) =
            apply { this.locationDestinationId = locationDestinationId }

        fun build() = User(globalId, assumedResidence, userResidence, locationDestinationId)
    }
}
