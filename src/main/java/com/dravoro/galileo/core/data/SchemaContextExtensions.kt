/*
 * Adds a Kotlin-style copy function to the schema Context. It has one optional named parameter per
 * field, and each defaults to the receiver's current value. All of them are fed into a new
 * Context.Builder, and the built result is returned. Callers override only the fields they pass,
 * and the receiver is not modified.
 */
package com.dravoro.galileo.core.data

import com.dravoro.galileo.schema.common.AdUserStateEnum
import com.dravoro.galileo.schema.common.Context
import com.dravoro.galileo.schema.common.PermissionStatusEnum
import com.dravoro.galileo.schema.common.PlatformEnum

/**
 * Defaults are read from the receiver at call time. For example, ctx.copy(deviceId = "d2") returns
 * a Context whose deviceId is "d2" and whose other 39 values are taken from ctx. Passing null
 * explicitly hands null to that builder setter instead of keeping the old value. Call this with
 * named arguments: many neighbouring parameters share the String? type, so a positional mix-up
 * still compiles.
 */
fun com.dravoro.galileo.schema.common.Context.copy(
    libVersion: String? = this.libVersion,
    platform: PlatformEnum? = this.platform,
    userAgent: String? = this.userAgent,
    currency: String? = this.currency,
    language: String? = this.language,
    siteName: String? = this.siteName,
    appId: String? = this.appId,
    appVersionString: String? = this.appVersionString,
    appBuilderNumber: String? = this.appBuilderNumber,
    appOpenId: String? = this.appOpenId,
    deviceId: String? = this.deviceId,
    carrier: String? = this.carrier,
    wifi: String? = this.wifi,
    deviceRegionCode: String? = this.deviceRegionCode,
    manufacture: String? = this.manufacture,
    model: String? = this.model,
    os: String? = this.os,
    osVersion: String? = this.osVersion,
    screenHeight: Long? = this.screenHeight,
    screenWidth: Long? = this.screenWidth,
    deviceLanguage: String? = this.deviceLanguage,
    iosIfa: String? = this.iosIfa,
    radio: String? = this.radio,
    androidId: String? = this.androidId,
    appInstanceId: String? = this.appInstanceId,
    adUserData: AdUserStateEnum? = this.adUserData,
    domain: String? = this.domain,
    lut: Long? = this.lut,
    ck: String? = this.ck,
    browser: String? = this.browser,
    browserVersion: String? = this.browserVersion,
    currentUrl: String? = this.currentUrl,
    urlPath: String? = this.urlPath,
    srvClientTimeDiff: Long? = this.srvClientTimeDiff,
    miniprogramVersion: String? = this.miniprogramVersion,
    clientSessionId: String? = this.clientSessionId,
    clientSessionCreatedTime: Long? = this.clientSessionCreatedTime,
    clientSessionLastEventTime: Long? = this.clientSessionLastEventTime,
    locationPermissionStatus: PermissionStatusEnum? = this.locationPermissionStatus,
    notificationPermissionStatus: PermissionStatusEnum? = this.notificationPermissionStatus
) : Context {
    // Each parameter goes to the setter of the same name on a fresh Builder. A Context field that
    // is not listed both as a parameter and in this chain is not set on the copy, so a new schema
    // field needs an entry in both places.
    return Context.Builder()
        .libVersion(libVersion)
        .platform(platform)
        .userAgent(userAgent)
        .currency(currency)
        .language(language)
        .siteName(siteName)
        .appId(appId)
        .appVersionString(appVersionString)
        .appBuilderNumber(appBuilderNumber)
        .appOpenId(appOpenId)
        .deviceId(deviceId)
        .carrier(carrier)
        .wifi(wifi)
        .deviceRegionCode(deviceRegionCode)
        .manufacture(manufacture)
        .model(model)
        .os(os)
        .osVersion(osVersion)
        .screenHeight(screenHeight)
        .screenWidth(screenWidth)
        .deviceLanguage(deviceLanguage)
        .iosIfa(iosIfa)
        .radio(radio)
        .androidId(androidId)
        .appInstanceId(appInstanceId)
        .adUserData(adUserData)
        .domain(domain)
        .lut(lut)
        .ck(ck)
        .browser(browser)
        .browserVersion(browserVersion)
        .currentUrl(currentUrl)
        .urlPath(urlPath)
        .srvClientTimeDiff(srvClientTimeDiff)
        .miniprogramVersion(miniprogramVersion)
        .clientSessionId(clientSessionId)
        .clientSessionCreatedTime(clientSessionCreatedTime)
        .clientSessionLastEventTime(clientSessionLastEventTime)
        .locationPermissionStatus(locationPermissionStatus)
        .notificationPermissionStatus(notificationPermissionStatus)
        .build()
}
