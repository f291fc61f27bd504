package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * One currency rate of an area's basic info: the localized target currency and the rate text shown beside it.
 */
data class ExchangeRate(
    @SerializedName("to_currency_i18n") val toCurrencyI18n: String?,
    @SerializedName("exchange_rate") val exchangeRate: String?
)
