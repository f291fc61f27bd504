package com.dravoro.account_implementation.common.biz

/**
 * Formats a phone number given as country code plus number: for display, and in the
 * "code-number" form the backend accepts.
 */
object PhoneNumberFormatter {

    /**
     * ("+65", "12345678") gives "+65 12345678"; an empty part is dropped with its separator.
     */
    @JvmStatic
    fun getPhoneNumberDisplayFormatText(countryCode: String?, phone: String?): String {
        val code = if (countryCode.isNullOrEmpty()) "" else "$countryCode "
        return code + (phone ?: "")
    }

    /**
     * ("+65", "12345678") gives "65-12345678": the country code loses its "+"; a number without
     * a country code is given as it is.
     */
    @JvmStatic
    fun getBackendAcceptablePhoneNumber(countryCode: String?, phone: String?): String {
        val code = if (countryCode.isNullOrEmpty()) "" else "$countryCode-"
        return code.replace("+", "") + (phone ?: "")
    }

    /**
     * The number part of a phone login id "code-number" ("65-12345678" gives "12345678"); an id
     * without "-" is all number.
     */
    @JvmStatic
    fun getPhone(loginId: String?): String {
        return loginId?.substringAfter('-', loginId) ?: ""
    }

    /**
     * The country code part of a phone login id "code-number" ("65-12345678" gives "65"), or ""
     * when the id has none.
     */
    @JvmStatic
    fun getPhoneCountryCode(loginId: String?): String {
        if (loginId == null || !loginId.contains('-')) return ""
        return loginId.substringBefore('-')
    }
}
