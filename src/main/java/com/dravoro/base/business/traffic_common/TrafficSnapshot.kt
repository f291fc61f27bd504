package com.dravoro.base.business.traffic_common

/**
 * Cached traffic attribution snapshot.
 */
data class TrafficSnapshot(
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val utmTerm: String? = null,
    val utmId: String? = null,
    val affAid: String? = null,
    val affPid: String? = null,
    val affSid: String? = null,
    val affAdid: String? = null,
    val gclid: String? = null,
    val dclid: String? = null,
    val gclsrc: String? = null,
    val wbraid: String? = null,
    val gbraid: String? = null,
    val msclkid: String? = null,
    val yclid: String? = null,
    val ttclid: String? = null,
    val metaCampaignIds: String? = null,
    val channelLevel1: String? = null,
    val klcL1: String? = null,
    val trafficRetain: Boolean? = null,
    val cacheTimestamp: Long? = null,
)
