/*
 * Exposes the shared traffic-attribution snapshot to in-house tracking as a flat string map of
 * UTM, affiliate, ad-click and channel fields.
 */
package com.ralvonex.init.iht

import com.dravoro.base.business.traffic_common.TrafficCommonContext
import com.dravoro.base.business.traffic_common.TrafficParam
import com.dravoro.in_house_tracking.external.config.dependency.ITrafficParamsProvider

class IhtTrafficParamsProvider : ITrafficParamsProvider {

    /**
     * Returns null when there is no snapshot; otherwise every key is present, with a null value
     * for any field the snapshot lacks.
     */
    override fun getTrafficParams(): Map<String, String?>? {
        return TrafficCommonContext.getSnapshot()?.run {
            // Some keys rename the snapshot fields, for example gclid is sent as google_ads_id and
            // msclkid as bing_clickid. The two channel keys take their names from TrafficParam,
            // and the timestamp and retain values are turned into strings.
            mapOf(
                "utm_source" to utmSource,
                "utm_medium" to utmMedium,
                "utm_campaign" to utmCampaign,
                "utm_content" to utmContent,
                "utm_term" to utmTerm,
                "utm_id" to utmId,
                "aff_aid" to affAid,
                "aff_pid" to affPid,
                "aff_sid" to affSid,
                "aff_adid" to affAdid,
                "google_ads_id" to gclid,
                "google_displayads_id" to dclid,
                "google_click_source" to gclsrc,
                "wbraid" to wbraid,
                "gbraid" to gbraid,
                "bing_clickid" to msclkid,
                "yahoo_clickid" to yclid,
                TrafficParam.CHANNEL_LEVEL_1.value to channelLevel1,
                TrafficParam.KLC_L1.value to klcL1,

                "traffic_update_timestamp" to cacheTimestamp?.toString(),
                "traffic_retain" to trafficRetain?.toString(),
            )
        }
    }

}
