/*
 * Holds the optional fields of a refund event and serializes them through
 * toJsonDisableHtmlEscaping under a fixed schema identifier. Because the constructor is private,
 * callers build instances through the nested Builder.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Event data field for refund.
 *
 * @param refundId Refund ID
 * @param refundStatus Refund status
 * @param refundMethod Refund method
 */
data class RefundData private constructor(
        @SerializedName("refund_id")
        val refundId: String?,
        @SerializedName("refund_status")
        val refundStatus: RefundStatusEnum?,
        @SerializedName("refund_method")
        val refundMethod: String?
) : Serializable {

    override val schema: String
        get() = "com.dravoro.galileo.RefundData:1.1.0"

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    /**
     * Builder for RefundData
     */
    class Builder {
        private var refundId: String? = null
        private var refundStatus: RefundStatusEnum? = null
        private var refundMethod: String? = null

        fun refundId(refundId: String?) = apply { this.refundId = refundId }

        fun refundStatus(refundStatus: RefundStatusEnum?) = apply { this.refundStatus = refundStatus }

        fun refundMethod(refundMethod: String?) = apply { this.refundMethod = refundMethod }

        /**
         * Arguments are positional, so they must stay in constructor order, because swapping the
         * two String? values would still compile.
         */
        fun build() = RefundData(refundId, refundStatus, refundMethod)
    }
}
