/*
 * Copies traffic attribution data (UTM tags, affiliate ids, ad click ids, channel info) from
 * TrafficCommonContext into Galileo's "traffic" value. After register, it listens for snapshot
 * changes and rebuilds the whole Traffic object from each new snapshot. The affiliate service is
 * looked up through the router only when an affiliate id is present, and the result is cached.
 */
package com.ralvonex.init.galileo

import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.traffic_common.TrafficCommonContext
import com.dravoro.base.business.traffic_common.TrafficSnapshot
import com.dravoro.base_platform.router.KRouter
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.schema.common.Traffic

internal class GalileoTrafficContextAdapter(
    private val installChannel: String?,
) : TrafficCommonContext.SnapshotObserver {

    /**
     * Lazy, so the router lookup runs at most once and only on the first snapshot that has a
     * non-blank affAid.
     */
    private val affiliateServiceLazy = lazy { createAffiliateService() }

    fun register() {
        // Applying the current snapshot right after observing means Galileo holds traffic data at
        // once, without waiting for the first change.
        TrafficCommonContext.observe(this)
        applySnapshot(TrafficCommonContext.getSnapshot())
    }

    override fun onSnapshotChanged(snapshot: TrafficSnapshot?) {
        applySnapshot(snapshot)
    }

    /**
     * A null snapshot gives a Traffic with every attribution field null, except installChannel.
     * Numeric retain and timestamp values are sent as strings.
     */
    private fun applySnapshot(snapshot: TrafficSnapshot?) {
        val traffic = Traffic.Builder()
            .utmSource(snapshot?.utmSource)
            .utmMedium(snapshot?.utmMedium)
            .utmCampaign(snapshot?.utmCampaign)
            .utmContent(snapshot?.utmContent)
            .utmTerm(snapshot?.utmTerm)
            .utmId(snapshot?.utmId)
            .affAid(snapshot?.affAid)
            .affPid(snapshot?.affPid)
            .affSid(snapshot?.affSid)
            .affAdid(snapshot?.affAdid)
            .aidExtra(
                if (snapshot?.affAid.isNullOrBlank()) null
                else getAffiliateService().getAidExtraJsonString()
            )
            .googleAdsId(snapshot?.gclid)
            .googleDisplayadsId(snapshot?.dclid)
            .googleClickSource(snapshot?.gclsrc)
            .wbraid(snapshot?.wbraid)
            .gbraid(snapshot?.gbraid)
            .msclkid(snapshot?.msclkid)
            .yclid(snapshot?.yclid)
            .ttclid(snapshot?.ttclid)
            .metaCampaignIds(snapshot?.metaCampaignIds)
            .feChannelLevel1(snapshot?.channelLevel1)
            .klcL1(snapshot?.klcL1)
            .trafficRetain(snapshot?.trafficRetain?.toString())
            .trafficUpdateTime(snapshot?.cacheTimestamp?.toString())
            .installChannel(installChannel ?: "unknown")
            .build()
        Galileo.set("traffic", traffic)
    }

    private fun getAffiliateService(): KAffiliateService {
        return affiliateServiceLazy.value
    }

    companion object {
        /**
         * Resolves the affiliate service from KRouter by its interface class and the name
         * "KAffiliateService".
         */
        fun createAffiliateService(): KAffiliateService {
            return KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService")
        }
    }
}
