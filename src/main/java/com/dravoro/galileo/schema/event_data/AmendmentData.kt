/*
 * Holds amendment fields (sub-category id, financial type and status) as a Serializable record
 * built through the chained Builder. As in ABTestData, schema returns a fixed tag and toJson()
 * delegates to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class AmendmentData private constructor(
    @SerializedName("sub_category_id")
    val subCategoryId: String?,
    @SerializedName("amend_financial_type")
    val amendFinancialType: String?,
    @SerializedName("amendment_status")
    val amendmentStatus: String?
) : Serializable {
    /**
     * A fixed string per class, not stored in any instance and not settable through the Builder.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.AmendmentData:1.0.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {
        private var subCategoryId: String? = null
        private var amendFinancialType: String? = null
        private var amendmentStatus: String? = null


        fun subCategoryId(subCategoryId: String?) = apply { this.subCategoryId = subCategoryId }
        fun amendFinancialType(amendFinancialType: String?) = apply {
            this.amendFinancialType = amendFinancialType
        }
        fun amendmentStatus(amendmentStatus: String?) = apply { this.amendmentStatus = amendmentStatus }

        /**
         * Copies the three setter values into a new instance without validation. Unset values
         * remain null, and the builder stays usable for further builds.
         */
        fun build(): AmendmentData {
            return AmendmentData(
                subCategoryId = this.subCategoryId,
                amendFinancialType = this.amendFinancialType,
                amendmentStatus = this.amendmentStatus
            )
        }
    }
}
