/*
 * Carries an attribution outcome as three nullable strings under fixed JSON keys, plus a versioned
 * schema identifier. A chaining Builder collects the values, and build copies them into a new
 * instance. toJson delegates to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class AttributionData private constructor(
    @SerializedName("landing_url")
    val landingUrl: String?,

    @SerializedName("attribution_result")
    val attributionResult: String?,

    @SerializedName("error_reason")
    val errorReason: String?
) : Serializable {
    override val schema: String get() {
        return "com.dravoro.galileo.AttributionData:1.0.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    class Builder {
        private var landingUrl: String? = null

        private var attributionResult: String? = null

        private var errorReason: String? = null

        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        fun attributionResult(attributionResult: String?): Builder {
            this.attributionResult = attributionResult
            return this
        }

        fun errorReason(errorReason: String?): Builder {
            this.errorReason = errorReason
            return this
        }

        /**
         * Order must follow the constructor: landingUrl, attributionResult, errorReason. Values
         * never set are passed as null.
         */
        fun build(): AttributionData {
            return AttributionData(landingUrl, attributionResult, errorReason)
        }
    }
}
