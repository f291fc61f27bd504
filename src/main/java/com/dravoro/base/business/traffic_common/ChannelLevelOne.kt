/*
 * Turns a map of traffic parameters into a first-level channel label such as "Display", "SEM",
 * "CRM" or "Direct". get first picks a lowercased source/medium/campaign triple: click IDs come
 * first, then a utm pair with both medium and source present, else three blanks. It then tests
 * that triple against an ordered chain of rules, and the first rule that matches sets the label.
 * Nothing is cached or shared between calls.
 */
package com.dravoro.base.business.traffic_common

import java.util.regex.Pattern

object ChannelLevelOne {

    /**
     * Uses find, so an unanchored pattern matches anywhere in the input, and the pattern is
     * compiled again on every call.
     */
    private fun containsMatch(input: String, regex: String): Boolean {
        return Pattern.compile(regex).matcher(input).find()
    }

    fun get(traffics: Map<String, String>?): String {
        // A null map or a missing key both become "", so every check below treats absent and empty
        // values the same.
        val utmMedium: String = traffics?.get(TrafficParam.UTM_MEDIUM.value) ?: ""
        val utmSource: String = traffics?.get(TrafficParam.UTM_SOURCE.value) ?: ""
        val utmCampaign: String = traffics?.get(TrafficParam.UTM_CAMPAIGN.value) ?: ""
        val gclid: String = traffics?.get(TrafficParam.GCLID.value) ?: ""
        val dclid: String = traffics?.get(TrafficParam.DCLID.value) ?: ""
        val wbraid: String = traffics?.get(TrafficParam.WBRAID.value) ?: ""
        val gbraid: String = traffics?.get(TrafficParam.GBRAID.value) ?: ""
        // utm 参数只有在 medium 和 source 同时存在时才算有效
        val valid: String = if (utmMedium.isNotEmpty() && utmSource.isNotEmpty()) {
            "valid"
        } else {
            ""
        }
        // True when any click ID is present or when both utm medium and source are present.
        val flag: Boolean =
            if (valid.isNotEmpty() || gclid.isNotEmpty() || dclid.isNotEmpty() || wbraid.isNotEmpty() || gbraid.isNotEmpty()) {
                true
            } else {
                false
            }
        // Priority is gclid/wbraid/gbraid, then dclid, then utm. For example, with only wbraid set
        // the triple is ("google","cpc",""), because the campaign slot takes the gclid value,
        // which is empty here.
        val result: Array<String> =
            if (flag && (gclid.isNotEmpty() || wbraid.isNotEmpty() || gbraid.isNotEmpty())) {
                arrayOf("google", "cpc", gclid)
            } else if (flag && dclid.isNotEmpty()) {
                arrayOf("doubleclick", "cpm", dclid)
            } else if (flag && valid == "valid") {
                arrayOf(utmSource, utmMedium, utmCampaign)
            } else {
                arrayOf("", "", "")
            }
        // Lowercasing makes every rule below case-insensitive, so a medium of "CPC" is tested as
        // "cpc". Click ID values placed in the campaign slot are lowercased too.
        for (i in result.indices) {
            result[i] = result[i].lowercase()
        }
        // Indexes are fixed: 0 is source, 1 is medium, 2 is campaign.
        val utmSource1 = result[0]
        val utmMedium1 = result[1]
        val utmCampaign1 = result[2]
        // The first matching branch wins, so order matters. The dclid path sets medium "cpm" and
        // therefore always lands on Display. The wbraid example becomes cpc with a source matching
        // "google" and gives SEM. Affiliate needs a medium starting "r_" or "r-".
        // Third-Party-Redirect takes a medium starting "p_", "p-", "k_" or "k-". CRM excludes the
        // "platform-share" campaign.
        val result2 = if (utmMedium1 == "display" || (utmMedium1 == "cpc" && containsMatch(
                utmCampaign1,
                "_display_"
            )) || listOf(
                "rtbhouse",
                "dbm",
                "dfa"
            ).contains(utmSource1) || utmMedium1 == "cpm"
        ) {
            "Display"
        } else if (utmMedium1 == "cpc" && (containsMatch(
                utmCampaign1,
                "_sem_"
            ) || containsMatch(utmSource1, "google|naver|daum|bing|auto_track|baidu|360|sogou|yandex"))
        ) {
            "SEM"
        } else if (utmSource1 == "mse") {
            "MSE"
        } else if (listOf(
                "18491",
                "27815",
                "27816",
                "27817",
                "27818",
                "27819",
                "27820",
                "17600",
                "27455",
                "28209",
                "29712",
                "29698",
                "29699",
                "29700",
                "29711",
                "29701",
                "29702",
                "29703",
                "29704",
                "29705",
                "29706",
                "29707",
                "29708",
                "29709",
                "27581",
                "27582",
                "27583",
                "27584",
                "27585",
                "28950"
            ).contains(utmCampaign1) && utmMedium1 == "affiliate-alwayson"
        ) {
            "MSE"
        } else if (containsMatch(utmMedium1, "^r(_|-).*") || utmMedium1 == "affiliate-alwayson" || listOf(
                "chinesean.com",
                "click.accesstrade.vn",
                "cuponation.com.sg"
            ).contains(utmSource1) || utmSource1.contains("shopback")
        ) {
            "Affiliate"
        } else if (containsMatch(utmMedium1, "^p(_|-).*") || containsMatch(
                utmMedium1,
                "^k(_|-).*"
            ) || listOf("event", "ooh", "print").contains(utmMedium1)
        ) {
            "Third-Party-Redirect"
        } else if ((listOf(
                "email",
                "system_email",
                "push",
                "sms"
            ).contains(utmMedium1) || utmSource1 == "email") && utmCampaign1 != "platform-share"
        ) {
            "CRM"
        } else if (utmSource1 == "google-play" && utmMedium1 == "organic") {
            "Direct"
        } else if (containsMatch(
                utmCampaign1,
                "_social_"
            ) || containsMatch(utmMedium1, "social|post")
        ) {
            // The "." matches any character and the match is unanchored, so "paid_social-ad" gives
            // Paid Social while plain "social" gives Organic Social.
            if (containsMatch(utmMedium1, "social.ad")) {
                "Paid Social"
            } else {
                "Organic Social"
            }
        } else {
            // An all-blank triple, which means no valid parameters, falls through to here and ends
            // as "Direct". Only a medium of "referral" leaves this fallback with a different
            // label.
            if (utmCampaign1 == "platform-share") {
                "Direct"
            } else if (utmMedium1 == "referral") {
                "Third-Party-Redirect"
            } else {
                "Direct"
            }
        }
        return result2
    }
}
