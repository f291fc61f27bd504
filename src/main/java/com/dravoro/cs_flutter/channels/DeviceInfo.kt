/*
 * Immutable value holder for device, locale and network details, where identity, platform,
 * version, scale and language values are required and the remaining fields may be null.
 */
package com.dravoro.cs_flutter.channels

data class DeviceInfo(
        val manufacturer: String,
        val platform: String,
        val deviceName: String,
        val systemVersion: String,
        val scale: Double,
        val deviceId: String,
        val advertisingId: String,
        val language: String,
        val languageDisplayName: String?,
        val telco: String?,
        val networkType: String?,
        val roamingType: Int?,
        val deviceBrand: String?,
        val simRegion: String?
)
