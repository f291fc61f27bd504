/*
 * Holds the fields of one pageview event; event_type defaults to "pageview", and is_debug_mode
 * defaults to the cached debug flag read when the object is built.
 */
package com.dravoro.in_house_tracking.internal.bean

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache

internal data class PageViewBean(
    val unique_event_id: String,
    val event_type: String = "pageview",
    val site_common: SiteCommon,
    val traffic_common: Map<String, String?>?,
    val event_common: EventCommon,
    val super_properties: Map<String, Any>,
    val page: Page,
    val is_debug_mode: Boolean = KTrackerKvCache.isDebugMode,
    val ga_properties: Map<String, Any>,
) : InHouseTrackingBean()
