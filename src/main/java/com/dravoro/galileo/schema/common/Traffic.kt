/*
 * Holds one immutable record of traffic-source attributes: install channel, referrer, UTM tags,
 * affiliate ids, ad-click ids and similar. Gson's @SerializedName annotations fix the JSON key of
 * each property. Instances are made only through the nested Builder, which collects each value in
 * a mutable field and passes them all to the private constructor in one positional call from
 * build(). Every attribute is a nullable String with no parsing or validation, so an attribute
 * that is never set stays null. As a data class, equals, hashCode, toString and the componentN
 * functions cover all 34 properties in constructor order.
 */
package com.dravoro.galileo.schema.common

import com.google.gson.annotations.SerializedName

/**
 * With the constructor private, this annotation also makes the generated copy() private. Outside
 * code therefore cannot get around the Builder by copying an existing Traffic with some values
 * changed, while code inside this class, the Builder included, can still use copy.
 */
@ConsistentCopyVisibility
data class Traffic private constructor(
    /**
     * 安装渠道：安装应用时的渠道ID
     */
    @SerializedName("install_channel") val installChannel: String?,

    /**
     * 完整的原始referrer
     */
    @SerializedName("referrer") val referrer: String?,

    /**
     * referrer 的 host
     */
    @SerializedName("referrer_host") val referrerHost: String?,

    /**
     * UTM Source
     */
    @SerializedName("utm_source") val utmSource: String?,

    /**
     * UTM_medium
     */
    @SerializedName("utm_medium") val utmMedium: String?,

    /**
     * UTM_Campaign
     */
    @SerializedName("utm_campaign") val utmCampaign: String?,

    /**
     * UTM_Content
     */
    @SerializedName("utm_content") val utmContent: String?,

    /**
     * UTM_Terms
     */
    @SerializedName("utm_term") val utmTerm: String?,

    /**
     * utm_ID
     */
    @SerializedName("utm_id") val utmId: String?,

    /**
     * 联盟商的AffID
     */
    @SerializedName("aff_aid") val affAid: String?,

    /**
     * 联盟商的PID
     */
    @SerializedName("aff_pid") val affPid: String?,

    /**
     * 联盟商的sid
     */
    @SerializedName("aff_sid") val affSid: String?,

    /**
     * 联盟商的adid
     */
    @SerializedName("aff_adid") val affAdid: String?,

    /**
     * google流量id
     */
    @SerializedName("google_ads_id") val googleAdsId: String?,

    /**
     * Google 展示广告ID
     */
    @SerializedName("google_displayads_id") val googleDisplayadsId: String?,

    /**
     * Google Ads点击来源
     */
    @SerializedName("google_click_source") val googleClickSource: String?,

    /**
     * iOS广告流量id
     */
    @SerializedName("wbraid") val wbraid: String?,

    /**
     * iOS广告流量id
     */
    @SerializedName("gbraid") val gbraid: String?,

    /**
     * bing流量id
     */
    @SerializedName("msclkid") val msclkid: String?,

    /**
     * 点击yandex广告的点击id
     */
    @SerializedName("yclid") val yclid: String?,

    /**
     * 来源渠道：klc_l1
     */
    @SerializedName("klc_l1") val klcL1: String?,

    /**
     * 来源渠道：fe_channel_level_1
     */
    @SerializedName("fe_channel_level_1") val feChannelLevel1: String?,

    /**
     * 流量保留
     */
    @SerializedName("traffic_retain") val trafficRetain: String?,

    /**
     * 流量更新时间
     */
    @SerializedName("traffic_update_time") val trafficUpdateTime: String?,

    /**
     * 持久化的 invoke_source 值
     */
    @SerializedName("persisted_source") val persistedSource: String?,

    /**
     * 来源渠道：referring_domain_type
     */
    @SerializedName("referring_domain_type") val referringDomainType: String?,

    /**
     * 来源渠道：klc_l2
     */
    @SerializedName("klc_l2") val klcL2: String?,

    /**
     * TikTok流量id
     */
    @SerializedName("ttclid") val ttclid: String?,

    /**
     * TikTok流量标记
     */
    @SerializedName("ttp") val ttp: String?,

    /**
     * aid_extra 附加参数
     */
    @SerializedName("aid_extra") val aidExtra: String?,

    @SerializedName("fbp")
    val fbp: String?,

    @SerializedName("fbc")
    val fbc: String?,

    @SerializedName("fbclid")
    val fbclid: String?,

    @SerializedName("meta_campaign_ids")
    val metaCampaignIds: String?,
) {
    // A mutable, chainable collector for Traffic values. One builder may be reused: each build()
    // call takes the current field values into a new Traffic, so later setter calls leave objects
    // already built unchanged.
    class Builder {

        /**
         * Every field starts as null, so an attribute whose setter is never called is null in the
         * built Traffic. With Gson's default settings, null fields are left out of the serialized
         * JSON, so an unset attribute produces no key at all.
         */
        private var installChannel: String? = null
        private var referrer: String? = null
        private var referrerHost: String? = null
        private var utmSource: String? = null
        private var utmMedium: String? = null
        private var utmCampaign: String? = null
        private var utmContent: String? = null
        private var utmTerm: String? = null
        private var utmId: String? = null
        private var affAid: String? = null
        private var affPid: String? = null
        private var affSid: String? = null
        private var affAdid: String? = null
        private var googleAdsId: String? = null
        private var googleDisplayadsId: String? = null
        private var googleClickSource: String? = null
        private var wbraid: String? = null
        private var gbraid: String? = null
        private var msclkid: String? = null
        private var yclid: String? = null
        private var klcL1: String? = null
        private var feChannelLevel1: String? = null
        /**
         * trafficRetain and trafficUpdateTime are plain strings like every other field. Nothing
         * here parses or checks their format, so the text form is whatever the caller passes.
         */
        private var trafficRetain: String? = null
        private var trafficUpdateTime: String? = null
        private var persistedSource: String? = null
        private var referringDomainType: String? = null
        private var klcL2: String? = null
        private var ttclid: String? = null
        private var ttp: String? = null
        private var aidExtra: String? = null
        private var fbp: String? = null
        private var fbc: String? = null
        private var fbclid: String? = null
        private var metaCampaignIds: String? = null

        /**
         * Each setter stores its argument as given and returns this same builder through apply, so
         * calls chain, for example Builder().utmSource("a").utmMedium("b").build(). If a setter is
         * called twice, only the last value is kept, and passing null clears a value set earlier.
         * No trimming or other checking happens here.
         */
        fun installChannel(installChannel: String?) = apply { this.installChannel = installChannel }
        fun referrer(referrer: String?) = apply { this.referrer = referrer }
        fun referrerHost(referrerHost: String?) = apply { this.referrerHost = referrerHost }
        fun utmSource(utmSource: String?) = apply { this.utmSource = utmSource }
        fun utmMedium(utmMedium: String?) = apply { this.utmMedium = utmMedium }
        fun utmCampaign(utmCampaign: String?) = apply { this.utmCampaign = utmCampaign }
        fun utmContent(utmContent: String?) = apply { this.utmContent = utmContent }
        fun utmTerm(utmTerm: String?) = apply { this.utmTerm = utmTerm }
        fun utmId(utmId: String?) = apply { this.utmId = utmId }
        fun affAid(affAid: String?) = apply { this.affAid = affAid }
        fun affPid(affPid: String?) = apply { this.affPid = affPid }
        fun affSid(affSid: String?) = apply { this.affSid = affSid }
        fun affAdid(affAdid: String?) = apply { this.affAdid = affAdid }
        fun googleAdsId(googleAdsId: String?) = apply { this.googleAdsId = googleAdsId }
        /**
         * This setter is wrapped onto two lines only for length; it stores its argument and
         * returns the builder like the one-line setters.
         */
        fun googleDisplayadsId(googleDisplayadsId: String?) =
            apply { this.googleDisplayadsId = googleDisplayadsId }
        fun googleClickSource(googleClickSource: String?) =
            apply { this.googleClickSource = googleClickSource }
        fun wbraid(wbraid: String?) = apply { this.wbraid = wbraid }
        fun gbraid(gbraid: String?) = apply { this.gbraid = gbraid }
        fun msclkid(msclkid: String?) = apply { this.msclkid = msclkid }
        fun yclid(yclid: String?) = apply { this.yclid = yclid }
        fun klcL1(klcL1: String?) = apply { this.klcL1 = klcL1 }
        fun feChannelLevel1(feChannelLevel1: String?) =
            apply { this.feChannelLevel1 = feChannelLevel1 }
        fun trafficRetain(trafficRetain: String?) = apply { this.trafficRetain = trafficRetain }
        fun trafficUpdateTime(trafficUpdateTime: String?) =
            apply { this.trafficUpdateTime = trafficUpdateTime }
        fun persistedSource(persistedSource: String?) =
            apply { this.persistedSource = persistedSource }
        fun referringDomainType(referringDomainType: String?) =
            apply { this.referringDomainType = referringDomainType }
        fun klcL2(klcL2: String?) = apply { this.klcL2 = klcL2 }
        fun ttclid(ttclid: String?) = apply { this.ttclid = ttclid }
        fun ttp(ttp: String?) = apply { this.ttp = ttp }
        fun aidExtra(aidExtra: String?) = apply { this.aidExtra = aidExtra }
        fun fbp(fbp: String?) = apply { this.fbp = fbp }
        fun fbc(fbc: String?) = apply { this.fbc = fbc }
        fun fbclid(fbclid: String?) = apply { this.fbclid = fbclid }
        /**
         * The property list appears in three places that must stay in step: the constructor
         * parameters, these private fields with their setters, and the argument list of build().
         * Adding or removing an attribute means changing all three.
         */
        fun metaCampaignIds(metaCampaignIds: String?) = apply { this.metaCampaignIds = metaCampaignIds }
        
        /**
         * Arguments are passed by position, not by name, and every parameter is String?, so the
         * compiler cannot catch two values in swapped places. The order here must match the
         * constructor exactly: exchanging utmSource and utmMedium, for example, would make each
         * value serialize under the other's key, "utm_medium" and "utm_source". A missing argument
         * does fail to compile, because the constructor has no default values.
         */
        fun build() = Traffic(
            installChannel,
            referrer,
            referrerHost,
            utmSource,
            utmMedium,
            utmCampaign,
            utmContent,
            utmTerm,
            utmId,
            affAid,
            affPid,
            affSid,
            affAdid,
            googleAdsId,
            googleDisplayadsId,
            googleClickSource,
            wbraid,
            gbraid,
            msclkid,
            yclid,
            klcL1,
            feChannelLevel1,
            trafficRetain,
            trafficUpdateTime,
            persistedSource,
            referringDomainType,
            klcL2,
            ttclid,
            ttp,
            aidExtra,
            fbp,
            fbc,
            fbclid,
            metaCampaignIds
        )
    }
}
