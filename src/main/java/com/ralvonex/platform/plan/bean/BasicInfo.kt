package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

/**
 * 基础信息
 */
data class BasicInfo(
    /**
     * 地区id
     */
    @SerializedName("area_id") val areaId: Int?,
    /**
     * 当前时区
     */
    @SerializedName("current_time_zone") val currentTimeZone: String?,
    /**
     * 汇率
     */
    @SerializedName("exchange_rate") val exchangeRate: ArrayList<ExchangeRate>?,
    /**
     * 天气
     */
    @SerializedName("session_weather") val sessionWeather: ArrayList<SessionWeather>?,
    /**
     * 当前天气
     */
    @SerializedName("session_weather_temperature") val sessionWeatherTemperature: String?,
    /**
     * 时区
     */
    @SerializedName("time_zone") val timeZone: String?
)
