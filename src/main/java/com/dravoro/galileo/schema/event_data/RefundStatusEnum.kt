package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName

/**
 * Enum for refund status
 *
 * @property Refunded Refunded. Refund succeeded
 * @property Processing Processing. Refund ongoing
 * @property RefundFailed Refund failed
 */
enum class RefundStatusEnum {
    /**
     * Gson writes the SerializedName value, not the constant name, so renaming a constant keeps
     * the JSON value "refunded".
     */
    @SerializedName("refunded")
    Refunded,
    @SerializedName("processing")
    Processing,
    @SerializedName("refund_failed")
    RefundFailed,
}
