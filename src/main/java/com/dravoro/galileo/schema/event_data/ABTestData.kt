/*
 * Holds A/B test fields (experiment, group, version, params, identity type, request time and
 * domain version) as a Serializable record. Values are gathered by the Builder and fixed by
 * build(). toJson() then turns the record into JSON, while schema reports a fixed schema tag.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class ABTestData private constructor(
    @SerializedName("ab_exp_id")
    val abExpId: String?,
    @SerializedName("ab_group_id")
    val abGroupId: String?,
    @SerializedName("ab_version_id")
    val abVersionId: String?,
    @SerializedName("ab_params")
    val abParams: String?,
    @SerializedName("ab_identity_type")
    val abIdentityType: String?,
    @SerializedName("request_timestamp")
    val requestTimestamp: Long?,
    @SerializedName("domain_version")
    val domainVersion: String?
) : Serializable {
    /**
     * Computed on each read with no backing field, so it is not among the annotated constructor
     * fields. It returns the same string for every instance, whatever the builder held.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.ABTestData:1.1.0"
    }

    /**
     * Delegates to toJsonDisableHtmlEscaping with this instance, so the output format is decided
     * there.
     */
    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {
        private var abExpId: String? = null
        private var abGroupId: String? = null
        private var abVersionId: String? = null
        private var abParams: String? = null
        private var abIdentityType: String? = null
        /**
         * A nullable Long like the other fields, so an unset timestamp stays null rather than
         * becoming 0.
         */
        private var requestTimestamp: Long? = null
        private var domainVersion: String? = null


        fun abExpId(abExpId: String?) = apply { this.abExpId = abExpId }
        fun abGroupId(abGroupId: String?) = apply { this.abGroupId = abGroupId }
        fun abVersionId(abVersionId: String?) = apply { this.abVersionId = abVersionId }
        fun abParams(abParams: String?) = apply { this.abParams = abParams }
        fun abIdentityType(abIdentityType: String?) = apply { this.abIdentityType = abIdentityType }
        fun requestTimestamp(requestTimestamp: Long?) = apply {
            this.requestTimestamp = requestTimestamp
        }
        fun domainVersion(domainVersion: String?) = apply { this.domainVersion = domainVersion }

        fun build(): ABTestData {
            return ABTestData(
                abExpId = this.abExpId,
                abGroupId = this.abGroupId,
                abVersionId = this.abVersionId,
                abParams = this.abParams,
                abIdentityType = this.abIdentityType,
                requestTimestamp = this.requestTimestamp,
                domainVersion = this.domainVersion
            )
        }
    }
}
