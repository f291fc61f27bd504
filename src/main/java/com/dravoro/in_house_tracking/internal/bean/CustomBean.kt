/*
 * Holds one custom tracking event: site, event and page context with property maps, as an
 * InHouseTrackingBean.
 */
package com.dravoro.in_house_tracking.internal.bean

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache

/**
 * is_debug_mode defaults to KTrackerKvCache.isDebugMode, read at each construction.
 */
data class CustomBean(
    val unique_event_id: String,
    val event_type: String = "custom",
    val site_common: SiteCommon,
    val event_common: EventCommon,
    val super_properties: Map<String, Any>,
    val page: Page?,
    val custom_extra: Map<String, Any>?,
    val is_debug_mode: Boolean = KTrackerKvCache.isDebugMode,
    val ga_properties: Map<String, Any>
): InHouseTrackingBean()
