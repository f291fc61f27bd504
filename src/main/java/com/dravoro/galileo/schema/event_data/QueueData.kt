/*
 * Holds the optional fields of a queue event as an immutable value and turns it into JSON. Callers
 * chain Builder setters and call build(), since the constructor is private. The result reports a
 * fixed schema identifier and serializes itself through toJsonDisableHtmlEscaping. Any field may
 * be null, and @SerializedName sets the snake_case keys Gson uses.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Event data fields for Queue related events.
 *
 * @param queueId Queue ID
 * @param queueStatus Queue status
 * @param queueTokenStatus Queue token status
 * @param queueBizType Queue business type
 * @param remainingSeconds Remaining queue time in seconds
 * @param queuePriorityType Queue priority type
 */
data class QueueData private constructor(
        @SerializedName("queue_id")
        val queueId: String?,
        @SerializedName("queue_status")
        val queueStatus: String?,
        @SerializedName("queue_token_status")
        val queueTokenStatus: String?,
        @SerializedName("queue_biz_type")
        val queueBizType: String?,
        @SerializedName("remaining_seconds")
        val remainingSeconds: Long?,
        @SerializedName("queue_priority_type")
        val queuePriorityType: String?
) : Serializable {

    /**
     * Custom getter with no backing field, so every instance returns the same identifier.
     */
    override val schema: String
        get() = "com.dravoro.galileo.QueueData:1.0.0"

    /**
     * Hands this instance to toJsonDisableHtmlEscaping and returns its string unchanged.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    /**
     * Builder for QueueData
     */
    class Builder {
        /**
         * Each field starts null, so a value never set reaches build() as null.
         */
        private var queueId: String? = null
        private var queueStatus: String? = null
        private var queueTokenStatus: String? = null
        private var queueBizType: String? = null
        private var remainingSeconds: Long? = null
        private var queuePriorityType: String? = null

        /**
         * Each setter stores its argument, null included, and returns this same Builder so calls
         * chain. A repeated call replaces the earlier value.
         */
        fun queueId(queueId: String?) = apply { this.queueId = queueId }

        fun queueStatus(queueStatus: String?) = apply { this.queueStatus = queueStatus }

        fun queueTokenStatus(queueTokenStatus: String?) = apply { this.queueTokenStatus = queueTokenStatus }

        fun queueBizType(queueBizType: String?) = apply { this.queueBizType = queueBizType }

        fun remainingSeconds(remainingSeconds: Long?) = apply { this.remainingSeconds = remainingSeconds }

        fun queuePriorityType(queuePriorityType: String?) = apply { this.queuePriorityType = queuePriorityType }

        /**
         * Each call makes a new QueueData from the current values, so later setter calls leave
         * objects already built unchanged.
         */
        fun build() = QueueData(
                queueId = queueId,
                queueStatus = queueStatus,
                queueTokenStatus = queueTokenStatus,
                queueBizType = queueBizType,
                remainingSeconds = remainingSeconds,
                queuePriorityType = queuePriorityType
        )
    }
}
