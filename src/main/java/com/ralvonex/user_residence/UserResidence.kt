package com.ralvonex.user_residence

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A data class that represents the user residence.
 */
@Parcelize
data class UserResidence(
    val countryCode: String,
    val countryId: Long,
) : Parcelable {
    /**
     * Formats as id then code, e.g. 86_CN; the logger sends this string as its value.
     */
    override fun toString(): String = "${countryId}_$countryCode"
}
