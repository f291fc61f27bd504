/*
 * Turns a Kepler experiment result into an ABExposure event and sends it through the tracker from
 * trackerProvider. A result whose status equals STATUS_ROLLOUT is not sent. Otherwise empty ids
 * and zero numbers become "unknown", or -1 for the timestamp, and the config map is sent as JSON.
 * Any exception while building or tracking is swallowed, so the caller never sees it.
 */
package com.dravoro.cs_kepler

import androidx.annotation.VisibleForTesting
import com.dravoro.cs_kepler.bean.KeplerBean
import com.dravoro.galileo.biz_tracker.BizEventRegistry
import com.dravoro.galileo.biz_tracker.BizTracker
import com.dravoro.galileo.schema.event_data.ABTestData
import org.json.JSONObject

internal object KeplerGalileoTracker {
    private const val EVENT_NAME = "ABExposure"

    // 上报 Galileo 的实验状态筛选
    private const val STATUS_ROLLOUT = 7

    @VisibleForTesting
    internal var trackerProvider: () -> BizTracker = { BizEventRegistry.tracker() }

    private fun serializeConfigParam(configParam: Map<String, Any?>): String {
        return try {
            // If JSONObject rejects the map, "{}" is sent and the event still goes out.
            JSONObject(configParam as Map<*, *>).toString()
        } catch (e: Exception) {
            "{}"
        }
    }

    @JvmStatic
    fun trackABExposure(experimentBean: KeplerBean.ResultBean) {
        if (experimentBean.status == STATUS_ROLLOUT) return

        // Mode 1 maps to "device_id" and 3 maps to "global_id"; any other value, e.g. 2, becomes
        // "unknown".
        val abIdentityType = when (experimentBean.mode) {
            1 -> "device_id"
            3 -> "global_id"
            else -> "unknown"
        }
        
        try {
            val eventData = ABTestData.Builder()
                .abExpId(experimentBean.experimentId.ifEmpty { "unknown" })
                .abGroupId(experimentBean.hitGroupId.ifEmpty { "unknown" })
                .abVersionId(experimentBean.expVersion.takeIf { it != 0L }?.toString() ?: "unknown")
                .abParams(serializeConfigParam(experimentBean.configParam))
                .abIdentityType(abIdentityType)
                .requestTimestamp(experimentBean.requestTimestamp.takeIf { it != 0L } ?: -1L)
                .domainVersion(experimentBean.domainVersion.takeIf { it != 0L }?.toString() ?: "unknown")
                .build()
            
            trackerProvider().track(
                EVENT_NAME,
                eventData
            )
        } catch (e: Exception) {}
    }
}
