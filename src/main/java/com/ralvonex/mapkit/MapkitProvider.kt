/*
 * Connects the map library to app services: map keys, location permission checks and requests, and
 * a logger. The logger routes each message by its Scene value: MapTracker messages are reshaped by
 * buildTrackerPayload for the tracker logger and, for errors, also sent to Sentry via
 * captureMapFailure and configureSentryScope; others go to the platform logger.
 */
package com.ralvonex.mapkit

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_library.permisson.PermissionBiz
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_mapkit.bean.MapViewType
import com.dravoro.cs_mapkit.provider.IMapKitProvider
import com.dravoro.cs_mapkit.provider.MapkitLogger
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.fe_logger.FELogger
import com.ralvonex.flutter.location.LocationKvCache
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.service.LocService
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel

class MapkitProvider(val context: Context) : IMapKitProvider {
    /**
     * Both keys are read once when the provider is built, and the getters return these cached
     * values.
     */
    private val mapBoxKey = MapkitConfig.mapBoxKey
    private val aMapKey = MapkitConfig.aMapKey(context)
    /**
     * Resolved on first use; missing package info or versionName, or any lookup exception, yields
     * an empty string, which then appears in the user agent and in extInfo.
     */
    private val appVersion by lazy {
        try {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                ?.versionName
                .orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    override fun getMapBoxKey(): String = mapBoxKey

    override fun getAMapKey(): String = aMapKey

    override fun isLocationPermissionsGranted(context: Context): Boolean {
        return PermissionBiz.hasPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    override fun mapStrategy(): MapViewType {
        //单一的选择哪种方式就呈现哪种
        return MapkitConfig.mapStrategy(context)
    }

    override fun mapkitLogger(): MapkitLogger {
        return object : MapkitLogger() {
            private val tag = "Mapkit"

            private val platformLogger by lazy { FELogger.get("platform") }
            private val trackerLogger by lazy {
                FELogger.get("map-tracker", "app_client_map_tracker")
            }

            override fun e(message: Map<String, Any>, throwable: Exception?) {
                try {
                    if (message["Scene"] == "MapTracker") {
                        trackerLogger.e(tag, buildTrackerPayload(message, throwable))
                        captureMapFailure(message, throwable)
                    } else {
                        // Map plus lets ExceptionMessage replace a same-named key already in
                        // message; a null throwable still adds placeholder text.
                        platformLogger.e(
                            tag,
                            message + mapOf("ExceptionMessage" to (throwable?.message ?: "No exception message")),
                        )
                    }
                } catch (ex: Exception) {
                    // A failure while building or sending the entry is reported as just its
                    // message on the platform logger.
                    platformLogger.e(tag, mapOf("ExceptionMessage" to ex.message))
                }
            }

            override fun i(message: Map<String, Any>) {
                try {
                    if (message["Scene"] == "MapTracker") {
                        trackerLogger.i(tag, buildTrackerPayload(message, null))
                    } else {
                        platformLogger.i(tag, message)
                    }
                } catch (ex: Exception) {
                    platformLogger.e(tag, mapOf("ExceptionMessage" to ex.message))
                }
            }
        }
    }

    override fun onNotifyLocationPermission(
        context: FragmentActivity,
        pageName: String?,
        grantCallback: (() -> Unit)?,
        refuseCallback: (() -> Unit)?
    ) {
        // When requests are judged too frequent the method returns silently, so neither
        // grantCallback nor refuseCallback runs.
        if (RequestPermissionUtils.isLocationPermissionRequestFrequently()) {
            return
        }
        PermissionWithDialogBiz.Builder(context, pageName)
            .requestPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
            .guideToSetting(RequestPermissionUtils.locationSettingGuide())
            .setPermissionCallBack(object : PermissionWithDialogBiz.PermissionCallBack {
                override fun onGranted() {
                    grantCallback?.invoke()
                    LocService.requestLocation(context)
                }

                override fun onDenied() {
                    refuseCallback?.invoke()

                    // save last permission denied.
                    LocationKvCache.getInstance(context)
                        .putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                }

                // Permanent denial is handled like a plain denial: the callback runs, then the
                // same timestamp key is written.
                override fun onAlwaysDenied() {
                    refuseCallback?.invoke()

                    // save last permission denied.
                    LocationKvCache.getInstance(context)
                        .putLong("pre_location_permission_denied_timestamp", System.currentTimeMillis())
                }
            })
            .build()
    }

    override fun showChinaBoundaryLine(): Boolean {
        return MapHelper.showChinaBoundaryLine()
    }

    private fun captureMapFailure(
        message: Map<String, Any>,
        throwable: Exception?,
    ) {
        // A failure while building or sending the Sentry event is caught and only logged, so the
        // tracker log already written is unaffected.
        try {
            val errorSource = message["error_source"]?.toString() ?: ""
            val mapType = message["map_type"]?.toString() ?: ""
            // Sent as a WARNING message rather than an exception event; the throwable contributes
            // only its message text through the scope.
            Sentry.captureMessage("map_load_failed", SentryLevel.WARNING) { scope ->
                configureSentryScope(message, errorSource, mapType, throwable, scope)
            }
        } catch (ex: Exception) {
            LogUtil.e("MapkitProvider", "captureMapFailure failed: ${ex.message}")
        }
    }

    private fun configureSentryScope(
        message: Map<String, Any>,
        errorSource: String,
        mapType: String,
        throwable: Exception?,
        scope: IScope,
    ) {
        val tagKeys = listOf(
            "map_type", "map_place", "page_spm", "mapStatus",
            "error_source", "error_code", "render_host", "flavor", "version",
        )
        // Only keys with a non-empty string value become tags, so absent fields add no blank tags.
        for (key in tagKeys) {
            val value = message[key]?.toString()
            if (!value.isNullOrEmpty()) {
                scope.setTag(key, value)
            }
        }

        // Every message entry is stringified into the map_tracker context, with ExceptionMessage
        // added or replaced, empty when there is no throwable.
        val mapInfo = message.mapValues { it.value?.toString() ?: "" }
        scope.setContexts("map_tracker", mapInfo + ("ExceptionMessage" to (throwable?.message ?: "")))
        // Events sharing mapStatus, error_source and map_type are grouped together; a missing
        // value becomes an empty part.
        scope.setFingerprint(
            listOf("map_load_failed", message["mapStatus"]?.toString() ?: "", errorSource, mapType)
        )
    }

    /**
     * Renames snake_case message keys to the tracker's camelCase fields, e.g. map_type becomes
     * mapType; a missing key yields an empty string instead of being dropped.
     */
    private fun buildTrackerPayload(message: Map<String, Any>, throwable: Exception?): Map<String, Any?> {
        val fieldMapping = mapOf(
            "apiType" to "api_type",
            "mapType" to "map_type",
            "mapPlace" to "map_place",
            "pageSpm" to "page_spm",
            "pageId" to "page_id",
            "urlPath" to "url_path",
            "visibility" to "visibility",
            "version" to "version"
        )
        val trackerMap = fieldMapping.mapValues { (_, fieldKey) -> message[fieldKey]?.toString() ?: "" }
        val apiStatus = message["mapStatus"]?.toString() ?: ""
        // url_path feeds both urlPath and currentUrl; time, device id and a
        // brand/model/OS/app-version user agent are added here.
        val payload = trackerMap + mapOf(
            "apiStatus" to apiStatus,
            "currentUrl" to (message["url_path"]?.toString() ?: ""),
            "isBot" to "0",
            "time" to BusinessDataCache.getInstance().backendTimeStamp,
            "keplerId" to AppUtil.getDeviceId(),
            "userAgent" to "${Build.BRAND} ${Build.MODEL}/Android ${Build.VERSION.RELEASE}/$appVersion"
        )
        // extInfo keeps every key not mapped above except Scene; e.g. {map_type: a, error_code: 5,
        // Scene: MapTracker} leaves only error_code, which then gains service and app_version.
        val extInfo = message.filterKeys { key ->
            key !in fieldMapping.values && key !in listOf("Scene")
        }.toMutableMap()
        // ExceptionMessage is added only when a throwable is passed, so info entries never carry
        // it.
        val extInfoMap = extInfo + mapOf(
            "service" to "map-tracker",
            "app_version" to appVersion,
        ).let { if (throwable != null) it + ("ExceptionMessage" to (throwable.message ?: "No exception message")) else it }

        // extInfo is sent as a JSON string, and Scene is set back to MapTracker after being
        // filtered out of extInfo.
        return payload + mapOf(
            "extInfo" to extInfoMap.toJson(),
            "Scene" to "MapTracker"
        )
    }
}
