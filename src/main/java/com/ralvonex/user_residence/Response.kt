/*
 * Carries the body of the assumed-residence request and turns its optional result into a
 * UserResidence.
 */
package com.ralvonex.user_residence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

/**
 * The response for [Api.getAssumedResidence].
 */
@Keep
class Response(val result: Result?) : BaseResponseBean() {

    @Keep
    data class Result(
        @SerializedName("country_code")
        val countryCode: String?,
        @SerializedName("country_id")
        val countryId: Long?
    ) {
        /** Convert to [UserResidence]. */
        fun toUserResidence(): UserResidence? {
            // Both fields must be present, so a result with a country code such as "US" but a null
            // country id yields null rather than a partial residence.
            return if (countryCode != null && countryId != null) {
                UserResidence(
                    countryCode = countryCode,
                    countryId = countryId
                )
            } else {
                null
            }
        }
    }
}
