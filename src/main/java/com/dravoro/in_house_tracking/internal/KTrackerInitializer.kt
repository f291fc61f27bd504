/*
 * Builds the app's event tracker at startup, registers it, and then writes device details into the
 * shared super properties. init first reads the exposure thresholds from the super properties, so
 * values stored earlier replace the 500 ms and 0.8 defaults. It then builds the tracker from four
 * collector factories, a node manager, a transformer, a data handler and a listener hub, and
 * passes it to KTracker.init. Last, it writes the device fields and the thresholds it used back
 * into the super properties, and getChannel fills the cached channel as part of that write.
 */
package com.dravoro.in_house_tracking.internal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtracker.EventTracker
import com.dravoro.eventtracker.collector.CustomEventCollector
import com.dravoro.eventtracker.collector.NativeViewEventCollector
import com.dravoro.eventtracker.config.TrackingConfig
import com.dravoro.in_house_tracking.external.config.IhtConfig
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache
import com.dravoro.in_house_tracking.internal.eventtracker.InHouseTrackingBeanHandler
import com.dravoro.in_house_tracking.internal.eventtracker.InHouseTrackingNodeManager
import com.dravoro.in_house_tracking.internal.eventtracker.InHouseTrackingNodeTransformer
import com.dravoro.in_house_tracking.internal.eventtracker.collector.SystemEventCollector
import com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter.FlutterEventCollector
import com.dravoro.in_house_tracking.internal.eventtracker.diag.DiagnosisEventListener
import com.dravoro.in_house_tracking.internal.eventtracker.diag.DiagnosisInfo
import com.dravoro.in_house_tracking.internal.eventtracker.diag.LoggerM
import com.dravoro.in_house_tracking.internal.eventtracker.eventlistener.EventListenerHub
import com.dravoro.tracker.external.KTracker

object KTrackerInitializer {

    /**
     * Held by the singleton object, so a value found by one call is reused by later calls.
     */
    private var channel: String? = null

    // Reads the install channel from the manifest meta-data once and caches it
    private fun getChannel(context: Context): String {
        // The lookup runs again on each call while the cached value is null or empty, for example
        // when the manifest does not have the key.
        if (channel.isNullOrEmpty()) {
            // When the package is not found, the exception is ignored and the cached value stays
            // as it was.
            try {
                channel = context.packageManager
                    .getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    .metaData
                    ?.getString("UMENG_CHANNEL")
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // Never returns null: a missing channel becomes an empty string.
        return channel ?: ""
    }

    /**
     * Marked static so Java code can call it.
     */
    @JvmStatic
    fun init(
        appContext: Context,
        ihtConfig: IhtConfig
    ) {
        // Only an Application context has any effect; any other Context returns with no tracker
        // built and no properties written.
        if (appContext is Application) {
            val superProperties = KSuperPropertyManager.getSuperProperties()
            // A stored value must parse as a positive Int: "800" is kept, while "0", "-3" or "abc"
            // fall back to 500.
            val exposureTimeMs = superProperties["\$exposure_time_threshold"]?.toIntOrNull()?.takeIf { it > 0 } ?: 500
            // The ratio follows the same rule: "0.5" is kept, while "0" or text that does not
            // parse gives 0.8.
            val exposureRatio = superProperties["\$exposure_ratio_threshold"]?.toFloatOrNull()?.takeIf { it > 0f } ?: 0.8f
            // The listener hub gets the diagnosis listener first, followed by any factories from
            // ihtConfig in their given order.
            val tracker = EventTracker.with<InHouseTrackingBean?>(appContext)
                .trackingConfig(TrackingConfig(exposureTimeMs, exposureRatio))
                .eventCollectorFactories(
                    SystemEventCollector.Factory(),
                    NativeViewEventCollector.Factory(),
                    CustomEventCollector.Factory(),
                    FlutterEventCollector.Factory()
                )
                .nodeManager(InHouseTrackingNodeManager())
                .transformerFactory(
                    InHouseTrackingNodeTransformer.Factory(
                        ihtConfig.keplerOps,
                        ihtConfig.ihtAppInfoGetter,
                        ihtConfig.trafficParamsProvider,
                        ihtConfig.pageViewSourceEventMatcher
                    )
                )
                .dataHandler(InHouseTrackingBeanHandler(ihtConfig.logMinerOps))
                .eventListenerFactory(
                    EventListenerHub.Factory(
                        listOf(
                            DiagnosisEventListener.Factory(
                                object : LoggerM {
                                    // Reads the debug flag on each call instead of copying it once
                                    // when the tracker is built.
                                    override fun enabled(): Boolean {
                                        return KTrackerKvCache.isDebugMode
                                    }

                                    // Logs at verbose level with the info's msgTag followed by the
                                    // full string form of the info.
                                    override fun log(info: DiagnosisInfo) {
                                        LogUtil.v(
                                            "DiagnosisEventListener",
                                            "${info.msgTag} : $info"
                                        )
                                    }
                                }
                            )
                        ) + ihtConfig.eventListenerFactories
                    )
                )
                .build()
            // The thresholds were read before this point, so the write below does not change the
            // tracker that was just built.
            KTracker.init(appContext, tracker)


            // Writes back the thresholds that were resolved, so a missing or invalid stored value
            // is replaced by the default in use. Screen size is in pixels and density is in dpi,
            // both read from the current display metrics.
            KSuperPropertyManager.updateSuperProperties(
                mapOf(
                    "\$brand" to Build.BRAND,
                    "\$model" to Build.MODEL,
                    "\$os_version" to Build.VERSION.RELEASE,
                    "\$screen_dpi" to appContext.resources.displayMetrics.densityDpi,
                    "\$screen_height" to appContext.resources.displayMetrics.heightPixels,
                    "\$screen_width" to appContext.resources.displayMetrics.widthPixels,
                    "\$install_channel" to getChannel(appContext),
                    "\$exposure_time_threshold" to exposureTimeMs,
                    "\$exposure_ratio_threshold" to exposureRatio,
                )
            )

        }

    }
}
