/*
 * Describes one tracking event as nested page, module and item records, each with its own spm,
 * object id, data type and extra info map, plus event-level type, timing and exposure fields;
 * every property is nullable, so any value may be absent.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.collector.flutter

import androidx.annotation.Keep

@Keep
data class FlutterInHouseTrackingEvent(
    val page: Page?,
    val module: Module?,
    val item: Item?,
    val event_type: String?,
    val is_new_page: Boolean?,
    val duration: Long?,
    val start_time: Long?,
    val module_exposure_ratio: Double?,
    val custom_spm_name: String?,
    val extra_info: Map<String, Any>?
) {

    @Keep
    data class Page(
        val page_id: String?,
        val spm: String?,
        val object_id: String?,
        val data_type: String?,
        val extra_info: Map<String, Any>?
    )

    @Keep
    data class Module(
        val spm: String?,
        val object_id: String?,
        val data_type: String?,
        val extra_info: Map<String, Any>?,
        val module_length: Int?,
        val module_index: Int?
    )

    @Keep
    data class Item(
        val spm: String?,
        val object_id: String?,
        val data_type: String?,
        val extra_info: Map<String, Any>?
    )
}
