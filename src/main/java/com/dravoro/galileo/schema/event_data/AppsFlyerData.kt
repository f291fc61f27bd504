/*
 * Holds one event's attribution values as nullable strings, with Gson SerializedName annotations
 * setting each JSON key, and reports a versioned schema identifier alongside them. Callers fill a
 * Builder through chained setters, then call build, which copies the current values into a new
 * instance. toJson hands that instance to toJsonDisableHtmlEscaping.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * Every property is a String?, the flag-like isFirstRun and isNonOrganic included, so nothing is
 * checked or converted here. The constructor is private, so instances come from Builder.
 */
data class AppsFlyerData private constructor(
    @SerializedName("af_ota_page_open_id")
    val afOtaPageOpenId: String?,

    @SerializedName("af_ota_spm")
    val afOtaSpm: String?,

    @SerializedName("af_ota_web_keplerid")
    val afOtaWebKeplerid: String?,

    @SerializedName("is_first_run")
    val isFirstRun: String?,

    @SerializedName("is_non_organic")
    val isNonOrganic: String?,

    @SerializedName("deeplink")
    val deeplink: String?,

    @SerializedName("af_campaign_id")
    val afCampaignId: String?,

    @SerializedName("media_source")
    val mediaSource: String?,
    @SerializedName("appsflyer_id")

    val appsflyerId: String?
) : Serializable {
    /**
     * The identifier is the class name and a version after a colon, as a fixed string, so editing
     * the JSON keys below leaves it unchanged unless it is edited too.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.AppsFlyerData:1.1.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping()
    }

    /**
     * Each setter stores its argument, null included, and returns the same Builder for chaining.
     * Setting a field twice keeps the last value, and fields never set stay null.
     */
    class Builder {
        private var afOtaPageOpenId: String? = null

        private var afOtaSpm: String? = null

        private var afOtaWebKeplerid: String? = null

        private var isFirstRun: String? = null

        private var isNonOrganic: String? = null

        private var deeplink: String? = null

        private var afCampaignId: String? = null

        private var mediaSource: String? = null
        private var appsflyerId: String? = null

        fun afOtaPageOpenId(afOtaPageOpenId: String?): Builder {
            this.afOtaPageOpenId = afOtaPageOpenId
            return this
        }

        fun afOtaSpm(afOtaSpm: String?): Builder {
            this.afOtaSpm = afOtaSpm
            return this
        }

        fun afOtaWebKeplerid(afOtaWebKeplerid: String?): Builder {
            this.afOtaWebKeplerid = afOtaWebKeplerid
            return this
        }

        fun isFirstRun(isFirstRun: String?): Builder {
            this.isFirstRun = isFirstRun
            return this
        }

        fun isNonOrganic(isNonOrganic: String?): Builder {
            this.isNonOrganic = isNonOrganic
            return this
        }

        fun deeplink(deeplink: String?): Builder {
            this.deeplink = deeplink
            return this
        }

        fun afCampaignId(afCampaignId: String?): Builder {
            this.afCampaignId = afCampaignId
            return this
        }

        fun mediaSource(mediaSource: String?): Builder {
            this.mediaSource = mediaSource
            return this
        }

        fun appsflyerId(appsflyerId: String?): Builder {
            this.appsflyerId = appsflyerId
            return this
        }

        /**
         * Arguments go by position in constructor order. Since all nine are String?, swapping two
         * still compiles but puts values under the wrong JSON keys. build rejects nothing and can
         * be called again for another instance.
         */
        fun build(): AppsFlyerData {
            return AppsFlyerData(
                afOtaPageOpenId, afOtaSpm, afOtaWebKeplerid, isFirstRun,
                isNonOrganic, deeplink, afCampaignId, mediaSource,appsflyerId
            )
        }
    }
}
