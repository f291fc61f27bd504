/*
 * Groups app version, API host, language, currency and session values into one data class, with
 * development options nested in DevelopSetting.
 */
package com.dravoro.cs_flutter.channels

data class AppInfo(
    val currencyName: String,
    val currencySymbol: String,
    val versionName: String,
    val apiHost: String,
    val apiVersion: String,
    val versionCode: String,
    val language: String,
    val locale: String,
    val developSetting: DevelopSetting,
    val dravoroHost: String,
    val dravoroTint: String,
    val dravoroTextRegion: String,
    val dravoroUserPre: String,
    val kSessionId: String?,
    val marketChannel: String?,
    val webLanguage: String
) {
    /**
     * Unlike the outer fields, this group can change after it is built: meshLane and meshTraffic
     * are var and mockHeaders is a MutableMap, so its equals and hashCode results may shift.
     */
    data class DevelopSetting(
        val previewMode: Boolean,
        val simulateIp: String,
        val hostIp: String,
        val productEnv: Boolean,
        val customUserAgent: String?,
        val mockHeaders: MutableMap<String, String>,
        var meshLane: String?,
        var meshTraffic: String?
    )
}
