/*
 * Keeps the traffic attribution parameters parsed from deep-link query strings in a key-value
 * cache, and returns them as raw strings or keyed by TrafficParam. refresh keeps only the query
 * keys that match TrafficParam values, adds a derived channel_level_1, writes the map to the cache
 * and notifies listeners. It may then start an affiliate lookup whose result replaces only the
 * AFF_PID, AFF_SID and AFF_ADID entries. Two volatile flags record whether the last refresh
 * brought a new channel and whether the landing page was viewed since then. onLandingPageViewed
 * must run before onLandingPageLeft for the flags to reset and listeners to fire.
 */
package com.dravoro.base.business.traffic_common

import android.net.Uri

import androidx.core.net.toUri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dravoro.base.business.traffic_common.model.AffiliateApi
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object TrafficParamsHelper {
    private const val TAG = "TrafficParamsHelper"
    /**
     * Created on first access; every read and write in this object goes through this one instance.
     */
    private val cache by lazy { TrafficParamsKvCache() }
    /**
     * Copy-on-write list, so notifyTrafficChanged can iterate while other threads add or remove
     * listeners; callbacks run on whichever thread calls notifyTrafficChanged.
     */
    private val listeners = CopyOnWriteArrayList<OnTrafficChangedListener>()

    /**
     * Set true by a refresh that found known parameters. Set false by a refresh that found none,
     * or after the landing page is left.
     */
    @Volatile
    private var lastRefreshHadNewChannel = false

    /**
     * Only has meaning while lastRefreshHadNewChannel is true; refresh clears it, so each new
     * channel needs its own landing view.
     */
    @Volatile
    private var landingPvSeen = false

    @JvmStatic
    fun get(paramKey: TrafficParam): String? = cache.get()?.get(paramKey.value)

    @JvmStatic
    fun getAll(): Map<TrafficParam, String>? = cache.get()?.entries
        ?.mapNotNull { e -> TrafficParam.parse(e.key)?.let { it to e.value } }
        ?.toMap()

    /**
     * 流量是否为留存流量。
     *  - 最近一次刷新带有新流量渠道（且尚未离开落地页）时返回 false；
     *  - 否则缓存中有流量参数时返回 true；
     *  - 无任何缓存时返回 null。
     */
    @JvmStatic
    fun getTrafficRetain(): Boolean? = when {
        lastRefreshHadNewChannel -> false
        // A refresh with no known parameters clears the flag but keeps the old cache, so a later
        // call can return true here.
        !cache.get().isNullOrEmpty() ->  true
        else -> null
    }

    /**
     * 注册流量参数变化回调；同一监听器不会重复添加。
     */
    @JvmStatic
    fun addOnTrafficChangedListener(listener: OnTrafficChangedListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * 移除已注册的流量变更回调。
     */
    @JvmStatic
    fun removeOnTrafficChangedListener(listener: OnTrafficChangedListener) {
        listeners -= listener
    }

    /**
     * 落地页被浏览。仅当最近一次刷新带有新流量渠道且尚未被浏览时，将 [landingPvSeen]
     * 置 true。
     */
    @JvmStatic
    fun onLandingPageViewed() {
        if (lastRefreshHadNewChannel && !landingPvSeen) {
            landingPvSeen = true
        }
    }

    /**
     * 落地页被离开。仅当最近一次刷新有新增渠道且已被浏览时，才重置两个标志并通知监听器；
     * 否则不做任何事。
     */
    @JvmStatic
    fun onLandingPageLeft() {
        if (lastRefreshHadNewChannel && landingPvSeen) {
            lastRefreshHadNewChannel = false
            landingPvSeen = false
            notifyTrafficChanged()
        }
    }

    private fun notifyTrafficChanged() {
        listeners.forEach { it.onTrafficChanged() }
    }

    /**
     * 输入深链 URL，提取所有已知流量参数并缓存 KV。
     * - channel_level_1 优先取 klc_l1（值为 direct 时忽略），否则由 [ChannelLevelOne] 推断
     * - al_applink_data 中的 campaign_ids 记为 [TrafficParam.META_CAMPAIGN_IDS]
     * - 带有 [TrafficParam.AID] 时，异步查询该 aid 对应的 affiliate 参数
     *   （[TrafficParam.AFF_PID]/[TrafficParam.AFF_SID]/[TrafficParam.AFF_ADID]）并写回缓存
     * - 若 URL 无任何已知参数，不清理旧缓存
     *
     * @param uri 待解析的深链；opaque URI（如 `mailto:`）直接忽略，不改动缓存与状态
     * @param skipAffiliateExtraFetch 跳过上述 aid 对应 affiliate 参数的补拉。仅本次刷新生效，不影响后续默认行为。
     */
    @JvmStatic
    @JvmOverloads
    fun refresh(uri: Uri, skipAffiliateExtraFetch: Boolean = false) {
        // opaque URI（如 `mailto:` / `tel:`）不支持查询参数，直接返回，保持缓存与状态不变。
        if (uri.isOpaque) return
        // Whitelist of accepted query keys; unknown parameters are dropped, and getQueryParameter
        // returns only the first value of a repeated key.
        val keys = TrafficParam.values().map { it.value }
        val inputMap = uri.queryParameterNames
            .filter { it in keys }
            .mapNotNull { key ->
                when (key) {
                    // Example: KLC_L1 set to "Direct" is dropped because the check ignores case,
                    // so channel_level_1 is inferred further down instead.
                    TrafficParam.KLC_L1.value -> {
                        uri.getQueryParameter(key)
                            ?.takeIf { it.lowercase(Locale.ROOT) != "direct" }
                            ?.let { key to it }
                    }

                    // The raw al_applink_data is never stored; only its campaign_ids string is
                    // kept, under META_CAMPAIGN_IDS, and no entry is added if extraction returns
                    // null.
                    TrafficParam.AL_APPLINK_DATA.value -> {
                        extractMetaCampaignIds(uri.getQueryParameter(key))
                            ?.let { TrafficParam.META_CAMPAIGN_IDS.value to it }
                    }

                    else -> uri.getQueryParameter(key)?.let { key to it }
                }
            }
            .toMap()
        // Nothing recognised: the cache stays as it is, but the new-channel state is cleared and
        // listeners are still notified.
        if (inputMap.isEmpty()) {
            lastRefreshHadNewChannel = false
            notifyTrafficChanged()
            return
        }
        // A fresh channel starts a new landing cycle, so a view recorded after an earlier refresh
        // no longer counts.
        lastRefreshHadNewChannel = true
        landingPvSeen = false
        // A non-empty KLC_L1 wins; otherwise ChannelLevelOne.get decides from the whole parsed
        // map.
        val channelLevelOne = inputMap[TrafficParam.KLC_L1.value]
            .takeUnless { it.isNullOrEmpty() }
            ?: ChannelLevelOne.get(inputMap)
        val inputMapL1 = inputMap.toMutableMap().apply {
            this[TrafficParam.CHANNEL_LEVEL_1.value] = channelLevelOne
        }
        cache.set(inputMapL1)
        LogUtil.i(TAG, "refresh: channel_level_1=$channelLevelOne, params=$inputMap, skipAffiliateExtraFetch=$skipAffiliateExtraFetch")
        notifyTrafficChanged()

        // The lookup receives inputMap without channel_level_1, and it returns at once unless AID
        // is present.
        if (skipAffiliateExtraFetch.not()) {
            aidTransform(inputMap)
        }
    }

    /**
     * 从 al_applink_data 的 JSON 中提取 campaign_ids 字段；缺失或非法时返回 null。
     */
    internal fun extractMetaCampaignIds(alApplinkData: String?): String? {
        if (alApplinkData.isNullOrBlank()) return null
        return try {
            // Malformed JSON is caught and yields null, and so does a campaign_ids value that is
            // missing, not a string or empty.
            val json = Gson().fromJson(alApplinkData, JsonObject::class.java)
            json?.get("campaign_ids")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }


    private const val TQ_PLATFORM_DOMAIN = "https://affiliate.travel-platform.example/"
    private val affiliateParams = setOf(TrafficParam.AFF_PID.value, TrafficParam.AFF_SID.value, TrafficParam.AFF_ADID.value)

    /**
     * 将 baseUrl 的 host 前缀 appapi 替换为 affiliate，返回 `scheme://host/`；
     * host 不以 appapi 开头或无法解析时返回 null。
     */
    private fun affiliateTestDomain(baseUrl: String?): String? {
        // Example: host appapiNNN becomes affiliateNNN; the scheme is kept, while any port and
        // path are dropped.
        val uri = runCatching { baseUrl?.toUri() }.getOrNull() ?: return null
        val host = uri.host ?: return null
        if (!host.startsWith("appapi")) return null
        val newHost = host.replaceFirst("appapi", "affiliate")
        return "${uri.scheme}://$newHost/"
    }

    private fun aidTransform(params: Map<String, String>) {
        val aid = params[TrafficParam.AID.value] ?: return
        val affInput = params.filterKeys { it in affiliateParams }
        async {
            await {
                // One lock for all lookups, so overlapping responses cannot interleave their
                // read-modify-write of the cache.
                synchronized(TrafficParamsHelper::class.java) {
                    val retrofitConfiguration = HttpServiceCreator.getRetrofitConfiguration()
                    val baseUrlManager = retrofitConfiguration.baseUrlManager()
                    val baseUrl = if (baseUrlManager.isOnlineApi) {
                        TQ_PLATFORM_DOMAIN
                    } else {
                        // Used when the base URL has no host starting with appapi or cannot be
                        // parsed.
                        affiliateTestDomain(baseUrlManager.baseUrl) ?: "https://affiliate150.test.travel-platform.example/"
                    }
                    val response = HttpServiceCreator
                        .create(AffiliateApi::class.java)
                        .aidTransform("${baseUrl}v1/affinternalsrv/aid2uid", aid, affInput)

                    // A null response leaves the cache unchanged, but this exits only the
                    // synchronized block, so listeners are still notified below.
                    if (response == null) return@synchronized

                    val backParams = response.result?.aid_extra_info?.filterKeys { it in affiliateParams }
                        .orEmpty()
                    // Starts from the current cache rather than inputMap, so keys that other
                    // writes stored after the refresh are kept.
                    val resultMap = cache.get()?.toMutableMap() ?: mutableMapOf()
                    // The three affiliate keys are cleared first, so a response without
                    // aid_extra_info removes the deep-link affiliate values from the cache.
                    affiliateParams.forEach { resultMap.remove(it) }
                    resultMap.putAll(backParams)
                    cache.set(resultMap)
                }
                notifyTrafficChanged()
            }
        }
    }

    /**
     * Passes the cache's own time value through and does not touch the traffic flags.
     */
    fun getCacheTime() = cache.getCacheTime()
}
