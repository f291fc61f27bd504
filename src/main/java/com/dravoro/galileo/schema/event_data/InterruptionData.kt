/*
 * Captures an interruption event as five optional string fields mapped to snake_case JSON keys,
 * built through the chained Builder and serialized by toJson alongside a constant schema
 * identifier.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class InterruptionData private constructor(
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("trigger_reason")
    val triggerReason: String?,
    @SerializedName("check_stage")
    val checkStage: String?,
    @SerializedName("change_type")
    val changeType: String?,
    @SerializedName("change_type_list")
    val changeTypeList: String?,
) : Serializable {

    override val schema: String get() {
        return "com.dravoro.galileo.InterruptionData:1.1.0"
    }

    /**
     * Delegates to the same toJsonDisableHtmlEscaping helper the other payloads use.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    class Builder {

        private var errorCode: String? = null
        private var triggerReason: String? = null
        private var checkStage: String? = null
        private var changeType: String? = null
        /**
         * changeTypeList is held as one String, not a collection, so a caller must already have
         * turned any list into text.
         */
        private var changeTypeList: String? = null

        fun errorCode(errorCode: String?) = apply { this.errorCode = errorCode }

        fun triggerReason(triggerReason: String?) = apply { this.triggerReason = triggerReason }

        fun checkStage(checkStage: String?) = apply { this.checkStage = checkStage }

        fun changeType(changeType: String?) = apply { this.changeType = changeType }

        fun changeTypeList(changeTypeList: String?) = apply { this.changeTypeList = changeTypeList }

        /**
         * All five arguments are String?, so the compiler cannot catch a reordering that mislabels
         * fields.
         */
        fun build(): InterruptionData {

            return InterruptionData(errorCode, triggerReason, checkStage, changeType, changeTypeList)
        }
    }
}
