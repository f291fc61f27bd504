package com.dravoro.cs_flutter.channels

/**
 * 用户住所，用于 native to flutter
 */
data class UserResidence(
    /**
     * 国家 code
     */
    val countryCode: String,
    /**
     * 国家 id
     */
    val countryId: Long
)
