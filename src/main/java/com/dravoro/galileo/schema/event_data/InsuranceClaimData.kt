/*
 * Holds the six optional string fields of an insurance claim event, written to snake_case JSON
 * keys by Gson through @SerializedName. As with the other event-data classes here, a Builder
 * collects values and build() passes them by position to the private constructor. toJson and
 * schema then give the payload and its identifier.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Only the nested Builder can call the private constructor, and as a data class its equals,
 * hashCode and toString use all six properties.
 */
data class InsuranceClaimData private constructor(
    @SerializedName("insurance_plancode")
    val insurancePlancode: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("additional_activity_id")
    val additionalActivityId: String?,
    @SerializedName("insurance_claim_id")
    val insuranceClaimId: String?,
    @SerializedName("booking_ref_no")
    val bookingRefNo: String?,
    @SerializedName("parent_booking_ref_no")
    val parentBookingRefNo: String?,
) : Serializable {

    /**
     * A getter with no backing field, returning the same literal on every read.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.InsuranceClaimData:1.0.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    class Builder {

        private var insurancePlancode: String? = null
        private var actionType: String? = null
        private var additionalActivityId: String? = null
        private var insuranceClaimId: String? = null
        private var bookingRefNo: String? = null
        private var parentBookingRefNo: String? = null

        fun insurancePlancode(insurancePlancode: String?) =
            apply { this.insurancePlancode = insurancePlancode }

        fun actionType(actionType: String?) = apply { this.actionType = actionType }

        fun additionalActivityId(additionalActivityId: String?) =
            apply { this.additionalActivityId = additionalActivityId }

        fun insuranceClaimId(insuranceClaimId: String?) =
            apply { this.insuranceClaimId = insuranceClaimId }

        fun bookingRefNo(bookingRefNo: String?) = apply { this.bookingRefNo = bookingRefNo }

        fun parentBookingRefNo(parentBookingRefNo: String?) =
            apply { this.parentBookingRefNo = parentBookingRefNo }

        /**
         * Any field not set stays null, and the builder stays usable after build() for further
         * records.
         */
        fun build(): InsuranceClaimData {

            return InsuranceClaimData(
                insurancePlancode,
                actionType,
                additionalActivityId,
                insuranceClaimId,
                bookingRefNo,
                parentBookingRefNo,
            )
        }
    }
}
