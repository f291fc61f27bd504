/*
 * Exposes fields of the SDK configuration through string keys. get maps a key to a field of the
 * config or of its nested user, and set replaces the whole config with a copy that differs in one
 * field. Keys must match exactly. An unknown key, or a set whose value has the wrong type, is only
 * logged and leaves the config untouched. Later reads always see the most recent copy, because
 * every set swaps the single config reference.
 */
package com.dravoro.galileo.core.config

import com.dravoro.galileo.core.data.TimeSynchronizer
import com.dravoro.galileo.core.utils.Logger
import com.dravoro.galileo.schema.common.AdUserStateEnum
import com.dravoro.galileo.schema.common.Traffic

class ConfigManager(config: Config) {
    /**
     * This is a var so that set can swap in copied configs. The constructor argument itself is
     * never changed.
     */
    private var config = config

    /**
     * The casts to T are unchecked because of erasure, so a caller asking for the wrong type gets
     * a ClassCastException where it uses the value, not here. User keys return null when there is
     * no user.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = when (key) {
        "domain" -> this.config.domain as T?
        "site_name" -> this.config.siteName as T?
        "currency" -> this.config.currency as T?
        "language" -> this.config.language as T?
        "time_synchronizer" -> this.config.timeSynchronizer as T?
        "device_id" -> this.config.deviceId as T?
        "android_id" -> this.config.androidId as T?
        "app_instance_id" -> this.config.appInstanceId as T?
        "app_shorebird_patch_number" -> this.config.appShorebirdPatchNumber as T?
        "user_global_id" -> this.config.user?.globalId as T?
        "user_assumed_residence" -> this.config.user?.assumedResidence as T?
        "user_confirmed_residence" -> this.config.user?.confirmedResidence as T?
        "user_location_destination_id" -> this.config.user?.locationDestinationId as T?
        "ad_user_data" -> this.config.adUserData as T?
        "is_debug_mode" -> this.config.isDebugMode as T
        "oaid_rsa" -> this.config.oaidRsa as T?
        "traffic" -> this.config.traffic as T?
        "collect_privacy_data" -> this.config.collectPrivacyData as T
        else -> {
            // An unknown key returns null after logging, for example get("site") yields null.
            logger().e("[ConfigManager] Unsupported getting for key = $key")
            null
        }
    }

    fun logger(): Logger = this.config.logger

    /**
     * Each branch accepts only null or the expected type; otherwise the guard fails and control
     * falls to else. For example, set("currency", 5) logs an error and keeps the old currency.
     * domain, site_name, time_synchronizer, is_debug_mode and collect_privacy_data can be read but
     * have no branch here.
     */
    operator fun <T> set(key: String, value: T?) {
        when (key) {
            "device_id" if value == null || value is String -> {
                this.config = this.config.copy(
                    deviceId = value as String?
                )
            }
            "currency" if value == null || value is String -> {
                this.config = this.config.copy(
                    currency = value as String?
                )
            }
            "language" if value == null || value is String -> {
                this.config = this.config.copy(
                    language = value as String?
                )
            }
            "user_assumed_residence" if value == null || value is String -> {
                // With no user yet, a new User is built holding only this field, so the other user
                // fields take User's defaults.
                this.config = this.config.copy(
                    user = (this.config.user?.copy(assumedResidence = value as String?) ?: Config.User(assumedResidence = value as String?))
                )
            }
            "user_confirmed_residence" if value == null || value is String -> {
                this.config = this.config.copy(
                    user = (this.config.user?.copy(confirmedResidence = value as String?) ?: Config.User(confirmedResidence = value as String?))
                )
            }
            "user_global_id" if value == null || value is String -> {
                this.config = this.config.copy(
                    user = (this.config.user?.copy(globalId = value as String?) ?: Config.User(globalId = value as String?))
                )
            }
            "user_location_destination_id" if value == null || value is String -> {
                this.config = this.config.copy(
                    user = (this.config.user?.copy(locationDestinationId = value as String?) ?: Config.User(locationDestinationId = value as String?))
                )
            }
            "android_id" if value == null || value is String -> {
                this.config = this.config.copy(
                    androidId = value as String?
                )
            }
            "app_instance_id" if value == null || value is String -> {
                this.config = this.config.copy(
                    appInstanceId = value as String?
                )
            }
            "app_shorebird_patch_number" if value == null || value is String -> {
                this.config = this.config.copy(
                    appShorebirdPatchNumber = value as String?
                )
            }
            "ad_user_data" if value == null || value is AdUserStateEnum? -> {
                this.config = this.config.copy(
                    adUserData = value as AdUserStateEnum?
                )
            }
            "oaid_rsa" if value == null || value is String -> {
                this.config = this.config.copy(
                    oaidRsa = value as String?
                )
            }
            "traffic" if value == null || value is Traffic? -> {
                this.config = this.config.copy(
                    traffic = value as Traffic?
                )
            }
            else -> {
                // The error is only logged, no exception is thrown, and the config stays as it
                // was.
                logger().e("[ConfigManager] Unsupported setting for key = $key, value = $value")
            }
        }
    }
}
