/*
 * Gathers the device, app, session, permission and configuration values that go into each event's
 * Context. App version, build number and open id are computed once. Permission statuses and
 * privacy data (device id, carrier, wifi) are cached in volatile fields and refreshed at
 * construction and on each page view. Configuration values and the session are read fresh in every
 * assemble call. Privacy data is collected only while the collect_privacy_data flag is on, or
 * after updatePrivacyData is called directly.
 */
package com.dravoro.galileo.core.data

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import com.dravoro.galileo.core.config.ConfigManager
import com.dravoro.galileo.core.data.session.GalileoSessionManager
import com.dravoro.galileo.core.utils.PermissionStatus
import com.dravoro.galileo.core.utils.checkLocationPermission
import com.dravoro.galileo.core.utils.checkNotificationPermission
import com.dravoro.galileo.core.utils.getDeviceId
import com.dravoro.galileo.core.utils.getVersionCode
import com.dravoro.galileo.core.utils.getVersionName
import com.dravoro.galileo.core.utils.isWifi
import com.dravoro.galileo.schema.common.AdUserStateEnum
import com.dravoro.galileo.schema.common.PermissionStatusEnum
import com.dravoro.galileo.schema.common.PlatformEnum
import java.util.Locale
import java.util.UUID

internal class ContextManager(
    private val appContext: Context,
    private val configManager: ConfigManager,
) {
    companion object {
        /**
         * Created once when the class is loaded, so every instance and every event in the process
         * share the same id.
         */
        private val APP_OPEN_ID = UUID.randomUUID().toString()
    }

    /**
     * Set only by updatePrivacyData, and only when no device_id is configured, so it stays null
     * while privacy collection is off.
     */
    @Volatile
    private var collectedDeviceId: String? = null

    private val appVersionString: String by lazy {
        getVersionName(appContext) ?: "unknown"
    }

    private val appBuilderNumber: String by lazy {
        getVersionCode(appContext) ?: "unknown"
    }

    @Volatile
    private var locationPermissionStatus: PermissionStatusEnum = PermissionStatusEnum.Unknown

    @Volatile
    private var notificationPermissionStatus: PermissionStatusEnum = PermissionStatusEnum.Unknown

    @Volatile
    private var carrier: String = "unknown"

    @Volatile
    private var wifi: String = "unknown"

    /**
     * A missing config value counts as true; when false, carrier and wifi stay "unknown" and no
     * device id is collected until updatePrivacyData turns the flag on.
     */
    @Volatile
    private var canRetrievePrivacyData = configManager.get("collect_privacy_data") as Boolean? ?: true

    /**
     * Must stay after the field declarations: initializers run in order, so placed earlier this
     * block would read an unset flag, and the field defaults would then overwrite its results.
     */
    init {
        refreshPageLevelFields()
    }

    private fun getCurrentNetworkOperator(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkOperatorName
    }

    /**
     * Reads the system-wide configuration rather than the app's, taking the first preferred
     * locale, or null when the list is empty.
     */
    private fun getLocale(): Locale? {
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        return if (locales.isEmpty) {
            null
        } else {
            locales[0]
        }
    }

    private fun refreshPageLevelFields() {
        updatePermissions()
        if (canRetrievePrivacyData) {
            updatePrivacyData()
        }
    }

    private fun toSchemaEnum(status: PermissionStatus): PermissionStatusEnum {
        return when (status) {
            PermissionStatus.GRANTED -> PermissionStatusEnum.Enabled
            PermissionStatus.DENIED -> PermissionStatusEnum.Denied
            PermissionStatus.UNKNOWN -> PermissionStatusEnum.Unknown
        }
    }

    /**
     * Resolves the session once, so its id and timestamps come from the same object. A locale of
     * en_US gives deviceRegionCode "US" and deviceLanguage "en_US". Missing config strings and
     * URLs become "unknown", oaidRsa may stay null, and a missing time synchronizer gives an
     * offset of 0.
     */
    fun assemble(currentUrl: String?, urlPath: String?): com.dravoro.galileo.schema.common.Context {
        val locale = getLocale()
        val clientSession = GalileoSessionManager.getOrRefresh()
        val metrics = appContext.resources.displayMetrics
        val country = locale?.country ?: "unknown"
        return com.dravoro.galileo.schema.common.Context.Builder()
            .libVersion("1.14.1")
            .platform(PlatformEnum.Android)
            .currency(configManager.get("currency") as String? ?: "unknown")
            .language(configManager.get("language") as String? ?: "unknown")
            .siteName(configManager.get("site_name") as String? ?: "unknown")
            .appId(appContext.packageName)
            .appVersionString(appVersionString)
            .appBuilderNumber(appBuilderNumber)
            .appOpenId(APP_OPEN_ID)
            .deviceId(deviceId())
            .carrier(carrier)
            .wifi(wifi)
            .deviceRegionCode(country)
            .manufacture(Build.MANUFACTURER)
            .model(Build.MODEL)
            .os("android")
            .osVersion(Build.VERSION.RELEASE)
            .screenHeight(metrics.heightPixels.toLong())
            .screenWidth(metrics.widthPixels.toLong())
            .deviceLanguage(locale?.toString() ?: "unknown")
            .androidId(configManager.get("android_id") as String? ?: "unknown")
            .appInstanceId(configManager.get("app_instance_id") as String? ?: "unknown")
            .appShorebirdPatchNumber(configManager.get("app_shorebird_patch_number") as String? ?: "unknown")
            .adUserData(configManager.get("ad_user_data") as AdUserStateEnum? ?: AdUserStateEnum.Unknown)
            .oaidRsa(configManager.get("oaid_rsa") as String?)
            .domain(configManager.get("domain") as String? ?: "unknown")
            .currentUrl(currentUrl ?: "unknown")
            .urlPath(urlPath ?: "unknown")
            .srvClientTimeDiff((configManager.get("time_synchronizer") as TimeSynchronizer?)?.timeOffset ?: 0L)
            .clientSessionId(clientSession.id)
            .clientSessionCreatedTime(clientSession.createdTimestamp)
            .clientSessionLastEventTime(clientSession.lastEventTimestamp)
            .locationPermissionStatus(locationPermissionStatus)
            .notificationPermissionStatus(notificationPermissionStatus)
            .build()
    }

    fun deviceId(): String {
        // A configured device_id wins over one collected from the device; with neither, the result
        // is "unknown".
        return configManager.get("device_id") as String? ?: collectedDeviceId ?: "unknown"
    }

    fun onPageView() {
        refreshPageLevelFields()
    }

    fun updatePermissions() {
        locationPermissionStatus = toSchemaEnum(checkLocationPermission(appContext))
        notificationPermissionStatus = toSchemaEnum(checkNotificationPermission(appContext))
    }

    fun updatePrivacyData() {
        canRetrievePrivacyData = true
        // Collects the device id at most once and skips it when one is configured; carrier and
        // wifi are refreshed on every call, with wifi stored as "true" or "false".
        if (collectedDeviceId == null && configManager.get<String>("device_id") == null) {
            collectedDeviceId = getDeviceId(appContext)
        }
        carrier = getCurrentNetworkOperator(appContext) ?: "unknown"
        wifi = isWifi(appContext).toString().lowercase()
    }
}
