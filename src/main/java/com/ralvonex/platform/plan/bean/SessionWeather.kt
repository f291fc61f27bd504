package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * Weather of a season in an area: the localized first and last month and the low/high temperature (Celsius).
 */
data class SessionWeather(
    @SerializedName("month_from_i18n") val monthFromI18n: String?,
    @SerializedName("month_to_i18n") val monthToI18n: String?,
    @SerializedName("low") val low: Int,
    @SerializedName("high") val high: Int
)
