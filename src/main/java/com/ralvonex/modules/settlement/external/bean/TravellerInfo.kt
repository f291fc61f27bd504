package com.ralvonex.modules.settlement.external.bean

/**
 * All fields default to empty strings, so an unfilled traveller has "" rather than null values.
 */
data class TravellerInfo(
    /**
     * Last name
     */
    var family_name: String = "",
    /**
     * enter first name
     */
    var first_name: String = "",
    /**
     * 手机号
     */
    var mobile: String = "",
    /**
     * miss/mr
     */
    var title: String = "",
    /**
     * Country of Travel
     */
    var travel_country: String = "",
    /**
     * enter email address
     */
    var traveller_email: String = ""
)
