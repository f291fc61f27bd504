/*
 * Holds an immutable set of shared tracking fields that Gson turns into a JSON object, with each
 * property mapped to a snake_case key by @SerializedName. The constructor is private, and
 * @ConsistentCopyVisibility keeps the generated copy() private too, so code outside Context cannot
 * call either and creates instances through Builder.build(). Callers create a Builder, call any
 * subset of its chained setters in any order, then call build(), which snapshots the builder's
 * current values into a new Context. Every property is nullable and starts as null in the builder,
 * and with Gson's default settings null properties are left out of the JSON.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * 埋点公共字段
 *
 */
@ConsistentCopyVisibility
data class Context private constructor(
    /**
     * SDK 版本
     */
    @SerializedName("lib_version")
    val libVersion: String?,

    /**
     * 平台 Android, iOS
     */
    @SerializedName("platform")
    val platform: PlatformEnum?,

    /**
     * User Agent
     */
    @SerializedName("user_agent")
    val userAgent: String?,

    /**
     * 设备货币单位
     */
    @SerializedName("currency")
    val currency: String?,

    /**
     * 设备选择语言
     */
    @SerializedName("language")
    val language: String?,

    /**
     * 站点简称: US sg
     */
    @SerializedName("site_name")
    val siteName: String?,

    /**
     * 应用包名
     */
    @SerializedName("app_id")
    val appId: String?,

    /**
     * 应用版本
     */
    @SerializedName("app_version_string")
    val appVersionString: String?,

    /**
     * 应用Build号
     */
    @SerializedName("app_builder_number")
    val appBuilderNumber: String?,

    /**
     * 应用OpenId
     */
    @SerializedName("app_open_id")
    val appOpenId: String?,

    /**
     * 设备id
     */
    @SerializedName("device_id")
    val deviceId: String?,

    /**
     * Carrier(运营商)
     */
    @SerializedName("carrier")
    val carrier: String?,

    /**
     * Wifi
     */
    @SerializedName("wifi")
    val wifi: String?,

    /**
     * Device Region
     */
    @SerializedName("device_region_code")
    val deviceRegionCode: String?,

    /**
     * 制造厂商
     */
    @SerializedName("manufacture")
    val manufacture: String?,

    /**
     * 设备型号
     */
    @SerializedName("model")
    val model: String?,

    /**
     * 操作系统: Android. iOS
     */
    @SerializedName("os")
    val os: String?,

    /**
     * 操作系统版本
     */
    @SerializedName("os_version")
    val osVersion: String?,

    /**
     * 屏幕高度
     */
    @SerializedName("screen_height")
    val screenHeight: Long?,

    /**
     * 屏幕宽度
     */
    @SerializedName("screen_width")
    val screenWidth: Long?,

    /**
     * 设备语言
     */
    @SerializedName("device_language")
    val deviceLanguage: String?,

    /**
     * IOS Advertising Identifier
     */
    @SerializedName("ios_ifa")
    val iosIfa: String?,

    /**
     * 网络类型
     */
    @SerializedName("radio")
    val radio: String?,

    /**
     * Android Id
     */
    @SerializedName("android_id")
    val androidId: String?,

    /**
     * domain
     */
    @SerializedName("domain")
    val domain: String?,

    /**
     * Local User Time
     */
    @SerializedName("lut")
    val lut: Long?,

    /**
     * Cookie
     */
    @SerializedName("ck")
    val ck: String?,

    /**
     * Browser
     */
    @SerializedName("browser")
    val browser: String?,

    /**
     * Browser Version
     */
    @SerializedName("browser_version")
    val browserVersion: String?,

    /**
     * H5 当前页面URL
     */
    @SerializedName("current_url")
    val currentUrl: String?,

    /**
     * H5 url path
     */
    @SerializedName("url_path")
    val urlPath: String?,

    /**
     * srv client time diff
     */
    @SerializedName("srv_client_time_diff")
    val srvClientTimeDiff: Long?,

    /**
     * 小程序版本
     */
    @SerializedName("miniprogram_version")
    val miniprogramVersion: String?,

    /**
     * client_session_id
     */
    @SerializedName("client_session_id")
    val clientSessionId: String?,

    /**
     * client session创建时间
     */
    @SerializedName("client_session_created_time")
    val clientSessionCreatedTime: Long?,

    /**
     * client session 最近一个事件发生的时间
     */
    @SerializedName("client_session_last_event_time")
    val clientSessionLastEventTime: Long?,

    /**
     * 定位权限
     */
    @SerializedName("location_permission_status")
    val locationPermissionStatus: PermissionStatusEnum?,

    /**
     * 通知权限
     */
    @SerializedName("notification_permission_status")
    val notificationPermissionStatus: PermissionStatusEnum?,

    /**
     * ios idfv
     */
    @SerializedName("ios_idfv")
    val iosIdfv: String?,

    /**
     * ga client id
     */
    @SerializedName("ga_client_id")
    val gaClientId: String?,

    /**
     * ga session id
     */
    @SerializedName("ga_session_id")
    val gaSessionId: String?,

    /**
     * ga_session_start_flag
     */
    @SerializedName("ga_session_start_flag")
    val gaSessionStartFlag: Long?,

    /**
     * _fbp
     */
    @SerializedName("fbp")
    val fbp: String?,

    /**
     * _fbc
     */
    @SerializedName("fbc")
    val fbc: String?,

    /**
     * fbclid
     */
    @SerializedName("fbclid")
    val fbclid: String?,

    /**
     * appInstanceId
     */
    @SerializedName("app_instance_id")
    val appInstanceId: String?,

    /**
     * ad user data
     */
    @SerializedName("ad_user_data")
    val adUserData: AdUserStateEnum?,

    /**
     * Shorebird Patch Number
     */
    @SerializedName("app_shorebird_patch_number")
    val appShorebirdPatchNumber : String?,

    /**
     * caid_rsa
     */
    @SerializedName("caid_rsa")
    val caidRsa: String?,

    /**
     * oaid_rsa
     */
    @SerializedName("oaid_rsa")
    val oaidRsa: String?,

    /**
     * downgrade
     */
    @SerializedName("downgrade")
    val downgrade: Long?
) {
    // Mutable, chainable collector of the values for one Context; each setter returns this same
    // Builder through apply, so calls can be strung together before build(). It is a nested class,
    // not an inner one, so it holds no reference to an outer Context. It can still call the
    // private Context constructor because Kotlin lets nested classes reach private members of the
    // enclosing class. A Builder may be reused, since its values stay set across build() calls
    // until a setter overwrites them.
    class Builder {
        /**
         * Every builder field starts as null, and each setter below replaces exactly one of them.
         * Passing null to a setter returns that field to the unset state, and calling a setter
         * twice keeps only the last value. For example, libVersion("1") followed by
         * libVersion(null) gives a Context whose libVersion is null and, under Gson defaults, has
         * no lib_version key.
         */
        private var libVersion: String? = null
        private var platform: PlatformEnum? = null
        private var userAgent: String? = null
        private var currency: String? = null
        private var language: String? = null
        private var siteName: String? = null
        private var appId: String? = null
        /**
         * Both version fields are Strings, not numbers, so they are written to JSON as quoted
         * text. Nothing here parses or compares them.
         */
        private var appVersionString: String? = null
        private var appBuilderNumber: String? = null
        private var appOpenId: String? = null
        private var deviceId: String? = null
        private var carrier: String? = null
        private var wifi: String? = null
        private var deviceRegionCode: String? = null
        private var manufacture: String? = null
        private var model: String? = null
        private var os: String? = null
        private var osVersion: String? = null
        /**
         * Screen sizes are boxed nullable Longs, like lut, srvClientTimeDiff, the two client
         * session times, gaSessionStartFlag and downgrade. This lets "not set" be told apart from
         * 0: a value of 0 is still written as the JSON number 0, while null is dropped under Gson
         * defaults.
         */
        private var screenHeight: Long? = null
        private var screenWidth: Long? = null
        private var deviceLanguage: String? = null
        /**
         * The builder never checks platform against fields such as iosIfa and iosIdfv, so any
         * combination the caller sets goes into the Context unchanged.
         */
        private var iosIfa: String? = null
        private var radio: String? = null
        private var androidId: String? = null
        private var domain: String? = null
        /**
         * No unit or clock source is fixed here. Whatever number the caller passes is serialized
         * as given under the key lut.
         */
        private var lut: Long? = null
        private var ck: String? = null
        private var browser: String? = null
        private var browserVersion: String? = null
        /**
         * currentUrl and urlPath are separate fields, and neither is derived from the other. A
         * caller that sets only currentUrl gets a null urlPath.
         */
        private var currentUrl: String? = null
        private var urlPath: String? = null
        /**
         * The builder does no arithmetic on this value, so its sign and unit are whatever the
         * caller computed before passing it in.
         */
        private var srvClientTimeDiff: Long? = null
        private var miniprogramVersion: String? = null
        /**
         * The session id and its two timestamps have independent setters with no cross-check.
         * build() therefore accepts a last-event time earlier than the created time, or timestamps
         * with no session id. Any consistency among the three must be kept by the caller.
         */
        private var clientSessionId: String? = null
        private var clientSessionCreatedTime: Long? = null
        private var clientSessionLastEventTime: Long? = null
        private var iosIdfv: String? = null
        private var gaClientId: String? = null
        private var gaSessionId: String? = null
        private var gaSessionStartFlag: Long? = null
        private var fbp: String? = null
        private var fbc: String? = null
        private var fbclid: String? = null
        private var appInstanceId: String? = null
        private var adUserData: AdUserStateEnum? = null
        /**
         * The two permission fields are declared here, after adUserData, but they sit earlier in
         * the constructor. build() passes every argument by name, so the order of these
         * declarations does not have to match the constructor order.
         */
        private var locationPermissionStatus: PermissionStatusEnum? = null
        private var notificationPermissionStatus: PermissionStatusEnum? = null
        private var appShorebirdPatchNumber: String? = null
        /**
         * caidRsa and oaidRsa are stored and forwarded as plain strings. The builder does not
         * inspect, encode or check their content.
         */
        private var caidRsa: String? = null
        private var oaidRsa: String? = null
        private var downgrade: Long? = null

        /**
         * 构建埋点公共字段
         *
         */
        fun build(): Context {
            // Copies each builder field into the constructor parameter of the same name. No
            // constructor parameter has a default, so leaving one out here is a compile error,
            // which keeps build() in step with the class. The values passed are Strings, Longs and
            // enum constants, all of which are immutable. Setter calls made after build() returns
            // therefore do not change a Context already built. Each call returns a new instance,
            // and two builds from the same values are equal under the data class equals() and
            // share a hashCode().
            return Context(
                libVersion = libVersion,
                platform = platform,
                userAgent = userAgent,
                currency = currency,
                language = language,
                siteName = siteName,
                appId = appId,
                appVersionString = appVersionString,
                appBuilderNumber = appBuilderNumber,
                appOpenId = appOpenId,
                deviceId = deviceId,
                carrier = carrier,
                wifi = wifi,
                deviceRegionCode = deviceRegionCode,
                manufacture = manufacture,
                model = model,
                os = os,
                osVersion = osVersion,
                screenHeight = screenHeight,
                screenWidth = screenWidth,
                deviceLanguage = deviceLanguage,
                iosIfa = iosIfa,
                radio = radio,
                androidId = androidId,
                domain = domain,
                lut = lut,
                ck = ck,
                browser = browser,
                browserVersion = browserVersion,
                currentUrl = currentUrl,
                urlPath = urlPath,
                srvClientTimeDiff = srvClientTimeDiff,
                miniprogramVersion = miniprogramVersion,
                clientSessionId = clientSessionId,
                clientSessionCreatedTime = clientSessionCreatedTime,
                clientSessionLastEventTime = clientSessionLastEventTime,
                locationPermissionStatus = locationPermissionStatus,
                notificationPermissionStatus = notificationPermissionStatus,
                iosIdfv = iosIdfv,
                gaClientId = gaClientId,
                gaSessionId = gaSessionId,
                gaSessionStartFlag = gaSessionStartFlag,
                fbp = fbp,
                fbc = fbc,
                fbclid = fbclid,
                appInstanceId = appInstanceId,
                adUserData = adUserData,
                appShorebirdPatchNumber = appShorebirdPatchNumber,
                caidRsa = caidRsa,
                oaidRsa = oaidRsa,
                downgrade = downgrade
            )
        }

        /**
         * SDK 版本
         */
        fun libVersion(libVersion: String?) =
            apply { this.libVersion = libVersion }

        /**
         * 平台 Android, iOS
         */
        fun platform(platform: PlatformEnum?) =
            apply { this.platform = platform }

        /**
         * User Agent
         */
        fun userAgent(userAgent: String?) =
            apply { this.userAgent = userAgent }

        /**
         * 设备货币单位
         */
        fun currency(currency: String?) =
            apply { this.currency = currency }

        /**
         * 设备选择语言
         */
        fun language(language: String?) =
            apply { this.language = language }

        /**
         * 站点简称: US sg
         */
        fun siteName(siteName: String?) =
            apply { this.siteName = siteName }

        /**
         * 应用包名
         */
        fun appId(appId: String?) =
            apply { this.appId = appId }

        /**
         * 应用版本
         */
        fun appVersionString(appVersionString: String?) =
            apply { this.appVersionString = appVersionString }

        /**
         * 应用Build号
         */
        fun appBuilderNumber(appBuilderNumber: String?) =
            apply { this.appBuilderNumber = appBuilderNumber }

        /**
         * 应用OpenId
         */
        fun appOpenId(appOpenId: String?) =
            apply { this.appOpenId = appOpenId }

        /**
         * 设备id
         */
        fun deviceId(deviceId: String?) =
            apply { this.deviceId = deviceId }

        /**
         * Carrier(运营商)
         */
        fun carrier(carrier: String?) =
            apply { this.carrier = carrier }

        /**
         * Wifi
         */
        fun wifi(wifi: String?) =
            apply { this.wifi = wifi }

        /**
         * Device Region
         */
        fun deviceRegionCode(deviceRegionCode: String?) =
            apply { this.deviceRegionCode = deviceRegionCode }

        /**
         * 制造厂商
         */
        fun manufacture(manufacture: String?) =
            apply { this.manufacture = manufacture }

        /**
         * 设备型号
         */
        fun model(model: String?) =
            apply { this.model = model }

        /**
         * 操作系统: Android. iOS
         */
        fun os(os: String?) =
            apply { this.os = os }

        /**
         * 操作系统版本
         */
        fun osVersion(osVersion: String?) =
            apply { this.osVersion = osVersion }

        /**
         * 屏幕高度
         */
        fun screenHeight(screenHeight: Long?) =
            apply { this.screenHeight = screenHeight }

        /**
         * 屏幕宽度
         */
        fun screenWidth(screenWidth: Long?) =
            apply { this.screenWidth = screenWidth }

        /**
         * 设备语言
         */
        fun deviceLanguage(deviceLanguage: String?) =
            apply { this.deviceLanguage = deviceLanguage }

        /**
         * IOS Advertising Identifier
         */
        fun iosIfa(iosIfa: String?) =
            apply { this.iosIfa = iosIfa }

        /**
         * 网络类型
         */
        fun radio(radio: String?) =
            apply { this.radio = radio }

        /**
         * Android Id
         */
        fun androidId(androidId: String?) =
            apply { this.androidId = androidId }

        /**
         * domain
         */
        fun domain(domain: String?) =
            apply { this.domain = domain }

        /**
         * Local User Time
         */
        fun lut(lut: Long?) =
            apply { this.lut = lut }

        /**
         * Cookie
         */
        fun ck(ck: String?) =
            apply { this.ck = ck }

        /**
         * Browser
         */
        fun browser(browser: String?) =
            apply { this.browser = browser }

        /**
         * Browser Version
         */
        fun browserVersion(browserVersion: String?) =
            apply { this.browserVersion = browserVersion }

        /**
         * H5 当前页面URL
         */
        fun currentUrl(currentUrl: String?) =
            apply { this.currentUrl = currentUrl }

        /**
         * H5 url path
         */
        fun urlPath(urlPath: String?) =
            apply { this.urlPath = urlPath }

        /**
         * srv client time diff
         */
        fun srvClientTimeDiff(srvClientTimeDiff: Long?) =
            apply { this.srvClientTimeDiff = srvClientTimeDiff }

        /**
         * 小程序版本
         */
        fun miniprogramVersion(miniprogramVersion: String?) =
            apply { this.miniprogramVersion = miniprogramVersion }

        /**
         * @param clientSessionId client_session_id
         */
        fun clientSessionId(clientSessionId: String?) =
            apply { this.clientSessionId = clientSessionId }

        /**
         * @param clientSessionCreatedTime client session创建时间
         */
        fun clientSessionCreatedTime(clientSessionCreatedTime: Long?) =
            apply { this.clientSessionCreatedTime = clientSessionCreatedTime }

        /**
         * @param clientSessionLastEventTime client session 最近一个事件发生的时间
         */
        fun clientSessionLastEventTime(clientSessionLastEventTime: Long?) =
            apply { this.clientSessionLastEventTime = clientSessionLastEventTime }

        /**
         * 定位权限
         */
        fun locationPermissionStatus(locationPermissionStatus: PermissionStatusEnum?) =
            apply { this.locationPermissionStatus = locationPermissionStatus }

        /**
         * 通知权限
         */
        fun notificationPermissionStatus(notificationPermissionStatus: PermissionStatusEnum?) =
            apply { this.notificationPermissionStatus = notificationPermissionStatus }

        /**
         * ios idfv
         */
        fun iosIdfv(iosIdfv: String?) =
            apply { this.iosIdfv = iosIdfv }

        /**
         * ga client id
         */
        fun gaClientId(gaClientId: String?) =
            apply { this.gaClientId = gaClientId }

        /**
         * ga session id
         */
        fun gaSessionId(gaSessionId: String?) =
            apply { this.gaSessionId = gaSessionId }

        /**
         * ga session start flag
         */
        fun gaSessionStartFlag(gaSessionStartFlag: Long?) =
            apply { this.gaSessionStartFlag = gaSessionStartFlag }

        /**
         * _fbp
         */
        fun fbp(fbp: String?) =
            apply { this.fbp = fbp }

        /**
         * _fbc
         */
        fun fbc(fbc: String?) =
            apply { this.fbc = fbc }

        /**
         * fbclid
         */
        fun fbclid(fbclid: String?) =
            apply { this.fbclid = fbclid }

        /**
         * appInstanceId
         */
        fun appInstanceId(appInstanceId: String?) =
            apply { this.appInstanceId = appInstanceId }

        /**
         * ad user data
         */
        fun adUserData(adUserData: AdUserStateEnum?) =
            apply { this.adUserData = adUserData }

        /**
         * Shorebird Patch Number
         */
        fun appShorebirdPatchNumber(appShorebirdPatchNumber: String?) =
            apply { this.appShorebirdPatchNumber = appShorebirdPatchNumber }

        /**
         * caid
         */
        fun caidRsa(caidRsa: String?) =
            apply { this.caidRsa = caidRsa }

        /**
         * oaid
         */
        fun oaidRsa(oaidRsa: String?) =
            apply { this.oaidRsa = oaidRsa }

        /**
         * downgrade
         */
        fun downgrade(downgrade: Long?) =
            apply { this.downgrade = downgrade }
    }
}
