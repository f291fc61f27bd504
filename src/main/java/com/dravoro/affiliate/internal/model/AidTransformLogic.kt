/*
 * Fills in the cached affiliate record's wid, either directly from link parameters or from the
 * transform endpoint, and pushes the resulting attribution to the analytics tracker. Both
 * functions change the cached object and then assign it back to the cache so the change is stored.
 */
package com.dravoro.affiliate.internal.model

import android.net.Uri
import com.dravoro.affiliate.internal.model.cache.AffiliateKvCache
import com.dravoro.affiliate.internal.track.AffiliateTracker
import com.dravoro.base_platform.log.LogUtil

/**
 * Does nothing without cached info. An empty wid is ignored, and a non-numeric cookie_duration
 * keeps the old value: cookie_duration=30 sets 30, while cookie_duration=abc leaves it unchanged.
 */
fun executeAidTransformFromUrl(uri: Uri) {
    val affinity = AffiliateKvCache.affiliateInfo ?: return

    uri.getQueryParameter("wid")?.takeIf { it.isNotEmpty() }?.let { affinity.wid = it }
    uri.getQueryParameter("cookie_duration")?.toIntOrNull()?.let { affinity.cookieDuration = it }

    // 更新缓存
    AffiliateKvCache.affiliateInfo = affinity
    LogUtil.d("aff", "executeAidTransformFromUrl -> info = $affinity")
}

/**
 * 执行 aid 转码。
 * @return 转码接口返回的 landing_url；任一步失败则返回 null。
 */
fun executeAidTransformSync(): String? {
    // Returns null without any request when the info is missing or expired, when a wid is already
    // set (including the empty wid written after a failed transform), or when there is no original
    // URL.
    val affinity = AffiliateKvCache.affiliateInfo?.checkExpired() ?: return null
    if (affinity.wid != null) return null          // 已有 wid，无需转码
    val originalUrl = affinity.originalUrl ?: return null

    return try {
        // execute() blocks the calling thread; network errors reach the catch below.
        val response = AffiliateModel.aidTransform(originalUrl).execute()
        LogUtil.d("aff", "executeAidTransformSync -> response = $response")
        if (response.isSuccessful) {
            val bean = response.body() ?: return null

            // On success the affiliate map is replaced by the server's aid_extra_info. Analytics
            // gets the fixed source affiliate-alwayson, with affiliate_type as medium and wid as
            // campaign.
            if (bean.success) {
                val result = bean.result ?: return null
                val wid = result.wid ?: return null
                affinity.wid = wid
                affinity.affiliateType = result.affiliate_type
                affinity.cookieDuration = result.cookie_duration
                affinity.affiliateMap.clear()
                result.aid_extra_info?.let { affinity.affiliateMap.putAll(it) }
                AffiliateKvCache.affiliateInfo = affinity
                AffiliateTracker.GoogleAnalytics.updateBundle(
                    "affiliate-alwayson",
                    result.affiliate_type,
                    wid,
                    affinity.pid,
                    null
                )
                result.landing_url   // 转码成功
            } else {
                // 此URL不是ALWAY-ON的
                affinity.wid = ""
                affinity.affiliateMap.clear()
                AffiliateKvCache.affiliateInfo = affinity

                val utm = AffiliateKvCache.utmInfo
                AffiliateTracker.GoogleAnalytics.updateBundle(
                    utm?.utmSource,
                    utm?.utmMedium,
                    utm?.utmCampaign,
                    utm?.utmTerm,
                    null
                )

                null
            }
        } else {
            // A non-2xx response leaves the cache untouched, so a later call sends the request
            // again.
            null
        }
    } catch (e: Exception) {
        LogUtil.d("aff", "executeAidTransformSync -> exception: ${e.message}")
        null
    }
}
