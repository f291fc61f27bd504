/*
 * Holds three optional transfer identifiers as an immutable event payload that reports a fixed
 * schema id and turns itself into JSON through toJsonDisableHtmlEscaping. The constructor is
 * private, so callers fill a Builder and call build(). Any setter left uncalled stays null.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class TransferTicketData private constructor(
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("transfer_id")
    val transferId: String?,
    @SerializedName("flow_type")
    val flowType: String?
) : Serializable {
    override val schema: String
        get() = "com.dravoro.galileo.TransferTicketData:1.1.0"

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var orderId: String? = null

        private var transferId: String? = null

        private var flowType: String? = null

        fun orderId(orderId: String?) = apply { this.orderId = orderId }

        fun transferId(transferId: String?) = apply { this.transferId = transferId }

        fun flowType(flowType: String?) = apply { this.flowType = flowType }

        /**
         * Passes the builder's current values. Calling build() again after more setters yields a
         * separate instance.
         */
        fun build() = TransferTicketData(
            orderId,
            transferId,
            flowType
        )
    }
}
