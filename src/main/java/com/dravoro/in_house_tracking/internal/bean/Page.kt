/*
 * Carries page context: click and page-open ids, the linked click timestamp, entry flags and
 * extras; only object_id and extra are nullable.
 */
package com.dravoro.in_house_tracking.internal.bean

data class Page(
    val object_id: String?,
    val click_spm: String,
    val click_id: String,
    val linked_click_timestamp: Long,
    val origin_page_open_id: String,
    val page_open_id: String,
    val is_first_enter: Boolean,
    val is_new_page: Boolean,
    val app_open: String,
    val extra: Map<String, Any>?
)
