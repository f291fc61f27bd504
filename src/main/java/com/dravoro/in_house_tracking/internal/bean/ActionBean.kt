/*
 * Holds one action event, a click unless action_type says otherwise, with shared site and event
 * data plus page, module and optional item data.
 */
package com.dravoro.in_house_tracking.internal.bean

import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache

data class ActionBean(
    val unique_event_id: String,
    val event_type: String = "action",
    val site_common: SiteCommon,
    val event_common: EventCommon,
    val super_properties: Map<String, Any>,
    val page: Page?,
    val module: Module?,
    val item: Item? = null,
    val click_id: String,
    val module_exposure_ratio: Float?,
    val action_type: String = "click",
    val is_debug_mode: Boolean = KTrackerKvCache.isDebugMode,
    val ga_properties: Map<String, Any>
): InHouseTrackingBean()
