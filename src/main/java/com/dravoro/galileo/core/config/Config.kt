/*
 * Config is an immutable bundle of settings, normally assembled through its nested Builder. The
 * Builder starts from fixed defaults, and each setter overwrites one field and returns the same
 * Builder so calls can be chained. build() then copies the current values into a new Config and
 * places the built-in data plugins after any caller-supplied plugins. User and Queue are small
 * value types with their own defaults, and UrlProvider turns a type string into a URL string.
 */
package com.dravoro.galileo.core.config

import com.dravoro.galileo.core.data.TimeSynchronizer
import com.dravoro.galileo.core.plugins.AppStateDataPlugin
import com.dravoro.galileo.core.plugins.BizEventDataPlugin
import com.dravoro.galileo.core.plugins.ClickDataPlugin
import com.dravoro.galileo.core.plugins.DataPlugin
import com.dravoro.galileo.core.plugins.ExposureDataPlugin
import com.dravoro.galileo.core.plugins.PageEventDataPlugin
import com.dravoro.galileo.core.plugins.Plugin
import com.dravoro.galileo.core.plugins.PopupEventDataPlugin
import com.dravoro.galileo.core.plugins.ScrollDataPlugin
import com.dravoro.galileo.core.utils.Logger
import com.dravoro.galileo.schema.common.AdUserStateEnum
import com.dravoro.galileo.schema.common.Traffic

/**
 * Being a data class, equality and hashCode cover every field, including plugins, logger and
 * timeSynchronizer. plugins is nullable in the type, but a Config made by Builder.build() always
 * receives a non-null list.
 */
data class Config(
    val urlProvider: UrlProvider,
    val isDebugMode: Boolean,
    val siteName: String?,
    val domain: String?,
    val deviceId: String?,
    val language: String?,
    val currency: String?,
    val traffic: Traffic?,
    val androidId: String?,
    val appInstanceId: String?,
    val appShorebirdPatchNumber: String?,
    val adUserData: AdUserStateEnum?,
    val oaidRsa: String?,
    val collectPrivacyData: Boolean,
    val user: User?,
    val queue: Queue,
    val plugins: List<Plugin>?,
    val logger: Logger,
    val timeSynchronizer: TimeSynchronizer,
) {

    /**
     * Only urlProvider is a constructor property, so the generated equals, hashCode, toString and
     * copy look at urlProvider alone. Two builders with the same provider compare equal whatever
     * their setters were given, and copy() returns a builder with every other field back at its
     * default.
     */
    data class Builder(private val urlProvider: UrlProvider) {
        private var isDebugMode: Boolean = false
        private var siteName: String? = null
        private var domain: String? = null
        private var deviceId: String? = null
        private var language: String? = null
        private var currency: String? = null
        private var traffic: Traffic? = null
        private var androidId: String? = null
        private var appInstanceId: String? = null
        private var appShorebirdPatchNumber: String? = null
        private var adUserData: AdUserStateEnum? = null
        private var oaidRsa: String? = null
        /**
         * Privacy data collection is on by default and stays true unless
         * setCollectPrivacyData(false) is called.
         */
        private var collectPrivacyData: Boolean = true
        private var user: User? = null
        /**
         * Queue() yields duration 5000 and max 10 from the Queue defaults.
         */
        private var queue: Queue = Queue()
        /**
         * setPlugins replaces this list rather than adding to it, so only the last list passed
         * survives. Built-in plugins are not stored here; build() adds them.
         */
        private var plugins: List<Plugin> = emptyList()
        private var logger: Logger = Logger.DEFAULT
        private var timeSynchronizer: TimeSynchronizer = TimeSynchronizer.None

        /**
         * Each setter reassigns one field inside apply and returns this Builder. The nullable
         * setters also accept null, which puts a field back to unset.
         */
        fun setDebugMode(isDebugMode: Boolean) = apply { this.isDebugMode = isDebugMode }

        fun setSiteName(siteName: String?) = apply { this.siteName = siteName }

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setLanguage(language: String?) = apply { this.language = language }

        fun setCurrency(currency: String?) = apply { this.currency = currency }

        fun setTraffic(traffic: Traffic?) = apply { this.traffic = traffic }

        fun setDomain(domain: String?) = apply { this.domain = domain }

        fun setAndroidId(androidId: String?) = apply { this.androidId = androidId }

        fun setAppInstanceId(appInstanceId: String?) = apply { this.appInstanceId = appInstanceId }

        fun setAppShorebirdPatchNumber(appShorebirdPatchNumber: String?) =
            apply { this.appShorebirdPatchNumber = appShorebirdPatchNumber }

        fun setAdUserData(adUserData: AdUserStateEnum?) = apply { this.adUserData = adUserData }

        fun setOaidRsa(oaidRsa: String?) = apply { this.oaidRsa = oaidRsa }

        fun setCollectPrivacyData(collectPrivacyData: Boolean) = apply { this.collectPrivacyData = collectPrivacyData }

        fun setUser(user: User?) = apply { this.user = user }

        fun setQueue(queue: Queue) = apply { this.queue = queue }

        fun setPlugins(plugins: List<Plugin>) = apply { this.plugins = plugins }

        fun setLogger(logger: Logger) = apply { this.logger = logger }

        fun setTimeSynchronizer(timeSynchronizer: TimeSynchronizer) =
            apply { this.timeSynchronizer = timeSynchronizer }

        /**
         * A new set of seven built-in plugin instances is created on every call, so two Configs
         * built from one Builder do not share them. The caller's plugin objects are shared,
         * because only the list around them is new. Example: setPlugins(listOf(a, b)) builds a
         * list of nine, a and b first, followed by the built-ins in the order listed below.
         */
        fun build(): Config {
            // Built-in data plugins are always appended after the custom ones
            val defaultPlugins = listOf<DataPlugin>(
                AppStateDataPlugin(),
                PageEventDataPlugin(),
                PopupEventDataPlugin(),
                ClickDataPlugin(),
                ScrollDataPlugin(),
                ExposureDataPlugin(),
                BizEventDataPlugin()
            )
            // Values are read at call time. Setter calls made after build() reassign Builder
            // fields and leave an already built Config unchanged.
            return Config(
                urlProvider = urlProvider,
                isDebugMode = isDebugMode,
                siteName = siteName,
                domain = domain,
                deviceId = deviceId,
                language = language,
                currency = currency,
                traffic = traffic,
                androidId = androidId,
                appInstanceId = appInstanceId,
                appShorebirdPatchNumber = appShorebirdPatchNumber,
                adUserData = adUserData,
                oaidRsa = oaidRsa,
                collectPrivacyData = collectPrivacyData,
                user = user,
                queue = queue,
                plugins = plugins + defaultPlugins,
                logger = logger,
                timeSynchronizer = timeSynchronizer,
            )
        }
    }

    /**
     * Every field defaults to null, so User() or a bare User.Builder().build() produces a user
     * with nothing set.
     */
    data class User(
        val assumedResidence: String? = null,
        val confirmedResidence: String? = null,
        val globalId: String? = null,
        val locationDestinationId: String? = null
    ) {
        /**
         * A plain class, unlike the outer Builder, so it uses identity equality.
         */
        class Builder {
            private var assumedResidence: String? = null
            private var confirmedResidence: String? = null
            private var globalId: String? = null
            private var locationDestinationId: String? = null

            fun setAssumedResidence(assumedResidence: String?) =
                apply { this.assumedResidence = assumedResidence }

            fun setConfirmedResidence(confirmedResidence: String?) =
                apply { this.confirmedResidence = confirmedResidence }

            fun setGlobalId(globalId: String?) = apply { this.globalId = globalId }

            fun setLocationDestinationId(locationDestinationId: String?) =
                apply { this.locationDestinationId = locationDestinationId }

            /**
             * Fields never set reach the User as null.
             */
            fun build() = User(
                assumedResidence = assumedResidence,
                confirmedResidence = confirmedResidence,
                globalId = globalId,
                locationDestinationId = locationDestinationId
            )
        }
    }

    /**
     * Both defaults apply when Queue() is called with no arguments. Neither value is range-checked
     * here, so zero or negative numbers pass through unchanged.
     */
    data class Queue(val duration: Long = 5000, val max: Int = 10)


    /**
     * As a fun interface it can be given as a lambda, e.g. Config.UrlProvider { type -> ... }. The
     * type argument is any String, and the implementation decides what each value maps to.
     */
    fun interface UrlProvider {
        fun get(type: String): String
    }

    /**
     * Snake-case string keys, one for each scalar setting plus one per User field and one for the
     * time synchronizer. DEFAULT_VALUE holds the literal "unknown".
     */
    companion object {
        const val KEY_IS_DEBUG_MODE = "is_debug_mode"
        const val KEY_SITE_NAME = "site_name"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LANGUAGE = "language"
        const val KEY_CURRENCY = "currency"
        const val KEY_TRAFFIC = "traffic"
        const val KEY_DOMAIN = "domain"
        const val KEY_ANDROID_ID = "android_id"
        const val KEY_APP_INSTANCE_ID = "app_instance_id"
        const val KEY_APP_SHOREBIRD_PATCH_NUMBER = "app_shorebird_patch_number"
        const val KEY_AD_USER_DATA = "ad_user_data"
        const val KEY_OAID_RSA = "oaid_rsa"
        const val KEY_COLLECT_PRIVACY_DATA = "collect_privacy_data"
        const val KEY_USER_ASSUMED_RESIDENCE = "user_assumed_residence"
        const val KEY_USER_CONFIRMED_RESIDENCE = "user_confirmed_residence"
        const val KEY_USER_GLOBAL_ID = "user_global_id"
        const val KEY_USER_LOCATION_DESTINATION_ID = "user_location_destination_id"
        const val KEY_TIME_SYNCHRONIZER = "time_synchronizer"
        const val DEFAULT_VALUE = "unknown"
    }
}
