/*
 * Describes one banner or ad-slot analytics event as an immutable data class of fourteen nullable
 * fields, each mapped to a snake_case JSON key through Gson's @SerializedName. The constructor is
 * private, and @ConsistentCopyVisibility makes copy() private too, so outside code creates
 * instances only through the nested Builder. Callers set the fields they know, call build(), then
 * call toJson() to get the payload. The schema getter supplies the versioned schema identifier
 * that Serializable requires.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 广告位通用的Event schema
 *
 * Schema version: 1.7.0
 */
@ConsistentCopyVisibility
data class BannerData private constructor(

    /**
     * 广告落地页URL
     */
    @SerializedName("landing_url")
    val landingUrl: String?,

    /**
     * 目的地 destination id
     */
    @SerializedName("destination_id")
    val destinationId: Long?,

    /**
     * nearby banner type
     */
    @SerializedName("nearby_type")
    val nearbyType: String?,

    /**
     * banner type
     */
    @SerializedName("banner_type")
    val bannerType: String?,

    /**
     * refresh type
     */
    @SerializedName("refresh_type")
    val refreshType: String?,

    /**
     * gps status
     */
    @SerializedName("gps_status")
    val gpsStatus: String?,

    /**
     * banner id
     */
    @SerializedName("banner_id")
    val bannerId: String?,

    /**
     * campaign id list
     */
    @SerializedName("campaign_id_list")
    val campaignIdList: String?,

    /**
     * content type
     */
    @SerializedName("content_type")
    val contentType: String?,

    /**
     * dravoro ad campaign id
     */
    @SerializedName("kl_ad_campaign_id")
    val klAdCampaignId: String?,

    /**
     * dravoro ad component
     */
    @SerializedName("kl_ad_component")
    val klAdComponent: String?,

    /**
     * tetris section id
     */
    @SerializedName("tetris_section_id")
    val tetrisSectionId: String?,

    /**
     * tab section id
     */
    @SerializedName("tab_section_id")
    val tabSectionId: String?,

    /**
     * theme section id
     */
    @SerializedName("theme_section_id")
    val themeSectionId: String?

) : Serializable {
    // Getter only, so the schema is not serialized as a field
    override val schema: String
        get() = "com.dravoro.galileo.BannerData:1.7.0"

    override fun toJson(): String = toJsonDisableHtmlEscaping(this)

    /**
     * Mutable, chainable accumulator for BannerData. One builder can call build() several times,
     * and each call produces a separate instance from the values it holds at that moment.
     */
    class Builder {
        // Every field starts as null, so any field the caller never sets reaches BannerData as
        // null; destinationId is the only numeric field.
        private var landingUrl: String? = null
        private var destinationId: Long? = null
        private var nearbyType: String? = null
        private var bannerType: String? = null
        private var refreshType: String? = null
        private var gpsStatus: String? = null
        private var bannerId: String? = null
        private var campaignIdList: String? = null
        private var contentType: String? = null
        private var klAdCampaignId: String? = null
        private var klAdComponent: String? = null
        private var tetrisSectionId: String? = null
        private var tabSectionId: String? = null
        private var themeSectionId: String? = null

        // Each setter assigns its field and returns this builder via apply, so calls chain in any
        // order. A repeated call overwrites the earlier value, and passing null clears it.
        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }
        fun destinationId(destinationId: Long?) = apply { this.destinationId = destinationId }
        fun nearbyType(nearbyType: String?) = apply { this.nearbyType = nearbyType }
        fun bannerType(bannerType: String?) = apply { this.bannerType = bannerType }
        fun refreshType(refreshType: String?) = apply { this.refreshType = refreshType }
        fun gpsStatus(gpsStatus: String?) = apply { this.gpsStatus = gpsStatus }
        fun bannerId(bannerId: String?) = apply { this.bannerId = bannerId }
        fun campaignIdList(campaignIdList: String?) = apply { this.campaignIdList = campaignIdList }
        fun contentType(contentType: String?) = apply { this.contentType = contentType }
        fun klAdCampaignId(klAdCampaignId: String?) = apply { this.klAdCampaignId = klAdCampaignId }
        fun klAdComponent(klAdComponent: String?) = apply { this.klAdComponent = klAdComponent }
        fun tetrisSectionId(tetrisSectionId: String?) = apply { this.tetrisSectionId = tetrisSectionId }
        fun tabSectionId(tabSectionId: String?) = apply { this.tabSectionId = tabSectionId }
        fun themeSectionId(themeSectionId: String?) = apply { this.themeSectionId = themeSectionId }
        // Arguments are passed by position and must stay in the constructor's declared order.
        // Thirteen of them are String?, so swapping two would still compile but put the values
        // under the wrong JSON keys.
        fun build() = BannerData(landingUrl, destinationId, nearbyType, bannerType, refreshType, gpsStatus, bannerId, campaignIdList, contentType, klAdCampaignId, klAdComponent, tetrisSectionId, tabSectionId, themeSectionId)

    }

}
