/*
 * Holds nullable traffic attribution values, such as campaign, affiliate and advertising IDs, as
 * one immutable data value with generated equality and copy.
 */
package com.dravoro.in_house_tracking.internal.bean

data class TrafficCommon(
    val utm_source: String?,
    val utm_medium: String?,
    val utm_campaign: String?,
    val utm_content: String?,
    val aff_aid: String?,
    val aff_pid: String?,
    val aff_sid: String?,
    val aff_adid: String?,
    val dravoro_campaign_id: String?,
    val google_ads_id: String?,
    val google_displayads_id: String?,
    val campaign_id: String?
)
