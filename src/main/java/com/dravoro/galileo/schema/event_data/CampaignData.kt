/*
 * Holds the optional fields of a marketing campaign event payload and turns them into a JSON
 * string tagged with a schema id and version. The constructor is private, so instances come only
 * from the nested Builder. Callers chain its setters, each of which stores one value and returns
 * the same builder. Then build copies the current values into a new immutable object.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * 营销活动信息
 *
 * - Schema: com.dravoro.galileo.CampaignData
 * - Version: 1.2.0
 *
 */
data class CampaignData private constructor(
    @SerializedName("campaign_name_en")
    val campaignNameEn: String?,
    @SerializedName("campaign_status")
    val campaignStatus: CampaignStatusEnum?,
    @SerializedName("current_page")
    val currentPage: String?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("credit_campaign_id")
    val creditCampaignId: String?
) : Serializable {

    /**
     * The id ends in the version after a colon, here 1.2.0, which matches the version in the class
     * comment.
     */
    override val schema: String get() {
        return "com.dravoro.galileo.CampaignData:1.2.0"
    }

    override fun toJson(): String {
        return toJsonDisableHtmlEscaping(this)
    }

    class Builder {

        private var campaignNameEn: String? = null
        private var campaignStatus: CampaignStatusEnum? = null
        private var creditCampaignId: String? = null
        private var currentPage: String? = null
        private var landingUrl: String? = null

        fun build(): CampaignData {
            // Arguments are passed by position, and four of the five share the type String?, so
            // reordering the constructor parameters would still compile while swapping values.
            // build checks nothing, and any field that was never set goes in as null.
            return CampaignData(campaignNameEn, campaignStatus, currentPage, landingUrl, creditCampaignId)
        }

        /**
         * [optional]营销活动名
         */
        fun campaignNameEn(campaignNameEn: String?): Builder {
            this.campaignNameEn = campaignNameEn
            return this
        }

        /**
         * [optional]营销活动状态
         * published：上架
         * draft：下架
         */
        fun campaignStatus(campaignStatus: CampaignStatusEnum?): Builder {
            this.campaignStatus = campaignStatus
            return this
        }

        /**
         * [optional]credit campaign业务ID
         */
        fun creditCampaignId(creditCampaignId: String?): Builder {
            this.creditCampaignId = creditCampaignId
            return this
        }

        /**
         * [optional]当前所在页面
         */
        fun currentPage(currentPage: String?): Builder {
            this.currentPage = currentPage
            return this
        }

        /**
         * [optional]当前落地页路径(path, 不包括相对路径参数)
         */
        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

    }

}
