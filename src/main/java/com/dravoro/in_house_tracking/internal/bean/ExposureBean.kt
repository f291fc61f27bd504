/*
 * Describes one exposure event with shared context, optional page and module data, and a duration.
 */
package com.dravoro.in_house_tracking.internal.bean

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache

/**
 * If not passed in, is_debug_mode is read from KTrackerKvCache.isDebugMode each time an instance
 * is built.
 */
data class ExposureBean(
    val unique_event_id: String,
    val event_type: String = "exposure",
    val site_common: SiteCommon,
    val event_common: EventCommon,
    val super_properties: Map<String, Any>,
    val page: Page?,
    val module: Module?,
    val duration: Long,
    val module_exposure_ratio: Float?,
    val is_debug_mode: Boolean = KTrackerKvCache.isDebugMode,
    val ga_properties: Map<String, Any>
) : InHouseTrackingBean()
