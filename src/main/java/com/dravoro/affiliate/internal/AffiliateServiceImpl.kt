/*
 * Captures affiliate and UTM attribution from incoming deep links into AffiliateKvCache, then
 * resolves the affiliate's wid in the background through WorkManager, synchronously, or from
 * parameters already on the URL. parseDeepLink is the shared first step for every entry point. For
 * hierarchical URIs it rewrites the cached UTM info, clears affiliate info for paid or UTM-only
 * links, and stores a fresh aid with its aff_ parameters for dravoro links. init,
 * performInitSyncBlocking and applyFromUrl differ only in what follows that step. A volatile key
 * remembers one processed URI, and the getters read the cache back, most of them through the
 * expiry check.
 */
package com.dravoro.affiliate.internal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.affiliate.external.bean.AffiliateInfo
import com.dravoro.affiliate.external.bean.UtmInfo
import com.dravoro.affiliate.internal.model.AidTransformWork
import com.dravoro.affiliate.internal.model.cache.AffiliateKvCache
import com.dravoro.affiliate.internal.model.executeAidTransformFromUrl
import com.dravoro.affiliate.internal.model.executeAidTransformSync
import com.dravoro.affiliate.internal.track.AffiliateTracker
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.dp
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [KAffiliateService::class], key = ["KAffiliateService"], singleton = true)
class AffiliateServiceImpl : KAffiliateService {

    /**
     * Holds the values from the last parsed link; isPaidChannel reads utmCampaign and utmMedium
     * from here, so parseDeepLink must assign them before calling it.
     */
    private var utmSource: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var utmTerm: String? = null
    private var utmContent: String? = null

    /**
     * Only one URI is remembered, and marking a new one replaces it; the comparison uses the full
     * string, so the same link with its parameters in another order does not match.
     */
    @Volatile
    private var lastProcessedUriKey: String? = null

    /**
     * Work is enqueued whatever parseDeepLink returns; the worker itself stops early when there is
     * no unexpired info or a wid is already set.
     */
    override fun init(linkUri: Uri?) {
        linkUri?.let {
            parseDeepLink(it)
            aidTransform()
        }
    }

    /**
     * Parsing and the blocking network call both run inside the try, so a failure in either step
     * yields null rather than throwing; the value is the landing_url from the transform.
     */
    @WorkerThread
    override fun performInitSyncBlocking(uri: Uri): String? {
        return try {
            parseDeepLink(uri)
            executeAidTransformSync()
        } catch (e: Exception) {
            LogUtil.d("aff", "performInitSyncBlocking -> exception: ${e.message}")
            null
        }
    }

    /**
     * wid and cookie_duration are copied from the same URI only when a new aid was just stored;
     * with trackGa false no analytics update happens in any branch.
     */
    override fun applyFromUrl(uri: Uri) {
        val contextProvided = parseDeepLink(uri, trackGa = false)
        if (contextProvided) {
            executeAidTransformFromUrl(uri)
        }
    }

    override fun markProcessed(uri: Uri) {
        lastProcessedUriKey = uri.toString()
    }

    override fun wasProcessed(uri: Uri): Boolean {
        return uri.toString() == lastProcessedUriKey
    }

    override fun clearProcessed() {
        lastProcessedUriKey = null
    }

    private fun aidTransform() {
        val request = OneTimeWorkRequest.Builder(AidTransformWork::class.java).build()
        WorkManager.getInstance().enqueue(request)
    }

    /**
     * Returns true only when an aid was stored. Opaque URIs such as mailto:x return before any
     * cache is touched, because Uri.getQueryParameter throws on them.
     */
    private fun parseDeepLink(uri: Uri, trackGa: Boolean = true): Boolean {
        if (uri.isOpaque) return false

        utmSource = uri.getQueryParameter("utm_source")
        utmMedium = uri.getQueryParameter("utm_medium")
        utmCampaign = uri.getQueryParameter("utm_campaign")
        utmTerm = uri.getQueryParameter("utm_term")
        utmContent = uri.getQueryParameter("utm_content")

        // Replaced on every hierarchical link, even one with no utm_ parameters, which resets the
        // cached UTM values to null.
        AffiliateKvCache.utmInfo = UtmInfo(
            version = 1,
            time = System.currentTimeMillis(),
            utmSource = utmSource,
            utmMedium = utmMedium,
            utmCampaign = utmCampaign,
            utmTerm = utmTerm,
            utmContent = utmContent
        )

        // 如果带有utm 则清理aff信息
        if (isPaidChannel(uri) || isLTND(uri)) {
            // Either check is enough: for ?gclid=x&aid=7 the aid is discarded, the stored
            // affiliate info is cleared, and false is returned.
            LogUtil.d("aff", "parseDeepLink -> clean aff")
            // 清除aff信息
            AffiliateKvCache.clearAffiliateInfo()

            if (trackGa) AffiliateTracker.GoogleAnalytics.updateBundle(utmSource, utmMedium, utmCampaign, utmTerm, utmContent)
            return false
        }

        // 如果又没有utm参数，但是有aid参数，则更新aff信息
        if (uri.scheme == "dravoro" || uri.host?.contains("dravoro") == true) {
            val aid = uri.getQueryParameter("aid")
            if (aid != null) {
                val affMap = mutableMapOf<String, String>()
                uri.queryParameterNames.forEach { paramName ->
                    if (paramName.startsWith("aff_")) {
                        val paramValue = uri.getQueryParameter(paramName)
                        if (paramValue != null) {
                            affMap[paramName] = paramValue
                        }
                    }
                }
                updateAffiliateInfo(aid, affMap, uri.toString())
                return true
            }

            // A dravoro link without an aid keeps the cached affiliate info and only refreshes
            // analytics.
            if (trackGa) AffiliateTracker.GoogleAnalytics.updateBundle(utmSource, utmMedium, utmCampaign, utmTerm, utmContent)
            return false
        }

        // Other links change nothing beyond the UTM cache written above.
        return false
    }


    /**
     * Presence alone counts, even with an empty value: ?utm_id= on its own is true, while the same
     * link with any aid parameter is false.
     */
    private fun isLTND(uri: Uri): Boolean {
        val queryParameterNames = uri.queryParameterNames
        val utmParams = listOf("utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term", "utm_id", "aff_pid", "aff_sid", "aff_adid", "gclid", "dclid", "gclsrc")
        return queryParameterNames.intersect(utmParams).isNotEmpty() && !queryParameterNames.contains("aid")
    }

    /**
     * gclid and dclid must be non-empty. The campaign and medium checks are case-insensitive
     * substring matches, so utm_campaign=Spring_SEM_US counts as paid.
     */
    private fun isPaidChannel(uri: Uri): Boolean {
        if (uri.getQueryParameter("gclid")?.isNotEmpty() == true) return true
        if (utmCampaign?.contains("_sem_", true) == true) return true
        if (uri.getQueryParameter("dclid")?.isNotEmpty() == true) return true
        if (utmCampaign?.contains("_display", true) == true) return true
        if (utmMedium?.contains("social-ads", true) == true) return true
        if (utmMedium?.contains("social_ads", true) == true) return true
        return false
    }

    /**
     * A null map becomes an empty one. The given map is copied, so later clear or putAll calls on
     * the stored map do not affect the caller's map.
     */
    private fun updateAffiliateInfo(aid: String, affMap: Map<String, String>?, originalUrl: String) {
        val cacheInfo = AffiliateInfo(time = System.currentTimeMillis(), aid = aid, affiliateMap = affMap?.toMutableMap() ?: mutableMapOf(), originalUrl = originalUrl)
        LogUtil.d("aff", "updateAffiliateInfo -> info = $cacheInfo")
        AffiliateKvCache.affiliateInfo = cacheInfo
    }

    /**
     * 接口获取用户的对外 affiliateInfo
     */
    override fun getAffiliateInfo(): AffiliateInfo? =
        AffiliateKvCache.affiliateInfo?.checkExpired()

    /**
     * 接口获取utm的信息
     */
    override fun getUtmInfo(): UtmInfo? =
        AffiliateKvCache.utmInfo

    /**
     * Goes through getAffiliateInfo and so shares its expiry check, unlike getAidExtraJsonString,
     * which reads the cache directly.
     */
    override fun getAffiliateId(): String? =
        getAffiliateInfo()?.aid

    override fun getWebsiteId(): String? =
        getAffiliateInfo()?.wid

    override fun getAidExtraJsonString(): String? =
        AffiliateKvCache.affiliateInfo?.aidExtraToJsonString()

    override fun showAffiliateInfoDialog(fragmentManager: FragmentManager) {
        AffiliateInfoDialog().show(fragmentManager, "")
    }

    /**
     * Shows the raw cached record as text with 16.dp padding on every side, without the expiry
     * check.
     */
    class AffiliateInfoDialog: BottomSheetDialogFragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): TextView {
            val textView = TextView(context)
            val dp2 = 16.dp
            textView.setPadding(dp2, dp2, dp2, dp2)
            textView.text = AffiliateKvCache.affiliateInfo?.toString() ?: "无 Affiliate 信息"

            return textView
        }
    }
}
