/*
 * Holds one coupon-related event record as an immutable value and exposes it to the Serializable
 * contract through a fixed schema identifier and a JSON string. Callers fill a mutable nested
 * Builder field by field and then call build(). Because the constructor is private, that is the
 * only way code outside this file can create an instance. Each property maps to a snake_case JSON
 * key through Gson's SerializedName, so renaming a Kotlin property leaves the key unchanged, while
 * editing the annotation changes it. No field is required and none is checked.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

/**
 * ConsistentCopyVisibility gives the generated copy() the same private visibility as the
 * constructor, so callers cannot get round the Builder by copying an existing instance. As a data
 * class, its equals, hashCode and toString cover all 37 constructor properties, so two events
 * built with the same values compare equal.
 */
@ConsistentCopyVisibility
data class CouponData private constructor(
    @SerializedName("coupon_batch_id") val couponBatchId: String?,
    @SerializedName("coupon_status") val couponStatus: String?,
    @SerializedName("country_id") val countryId: Long?,
    @SerializedName("coupon_tab_name") val couponTabName: String?,
    @SerializedName("coupon_type") val couponType: String?,
    @SerializedName("passphrase_code") val passphraseCode: String?,
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("game_uuid") val gameUuid: String?,
    @SerializedName("coupon_date") val couponDate: String?,
    @SerializedName("text_name") val textName: String?,
    @SerializedName("landing_url") val landingUrl: String?,
    @SerializedName("tab_name") val tabName: String?,
    @SerializedName("sub_tab_name") val subTabName: String?,
    @SerializedName("coupon_card_index") val couponCardIndex: Long?,
    @SerializedName("coupon_card_length") val couponCardLength: Long?,
    @SerializedName("payment_partner_name_en") val paymentPartnerNameEn: String?,
    @SerializedName("promo_tag_type") val promoTagType: String?,
    @SerializedName("promo_tag_name_list") val promoTagNameList: String?,
    @SerializedName("destination_id") val destinationId: String?,
    @SerializedName("text_id") val textId: String?,
    @SerializedName("is_auto_apply") val isAutoApply: String?,
    @SerializedName("auto_apply_batch_code") val autoApplyBatchCode: String?,
    @SerializedName("coupon_load_status") val couponLoadStatus: String?,
    @SerializedName("source_page") val sourcePage: String?,
    @SerializedName("coupon_pack_id") val couponPackId: String?,
    @SerializedName("campaign_id_list") val campaignIdList: String?,
    @SerializedName("coupon_batch_id_list") val couponBatchIdList: String?,
    @SerializedName("tag_id_list") val tagIdList: String?,
    @SerializedName("coupon_redeem_status") val couponRedeemStatus: String?,
    @SerializedName("list_index") val listIndex: Long?,
    @SerializedName("tetris_section_id") val tetrisSectionId: String?,
    @SerializedName("theme_section_id") val themeSectionId: String?,
    @SerializedName("coupon_tab_index") val couponTabIndex: Long?,
    @SerializedName("coupon_tab_length") val couponTabLength: Long?,
    @SerializedName("subtab_section_id") val subtabSectionId: String?,
    @SerializedName("tab_section_id") val tabSectionId: String?,
    @SerializedName("airport_code") val airportCode: String?,
) : Serializable {
    // The getter has no backing field and returns the same literal on each access, so every
    // instance reports the same identifier whatever fields are set.
    override val schema: String get() = "com.dravoro.galileo.CouponData:1.18.0"

    // JSON output comes from toJsonDisableHtmlEscaping rather than from a local Gson call, so any
    // change to how keys or escaping are handled belongs in that function, not here.
    override fun toJson(): String = toJsonDisableHtmlEscaping()

    // The Builder holds mutable state that chained calls configure before build(). It can be
    // reused, since build() reads the current values without resetting them. Later setter calls do
    // not alter instances already built, because each built object holds its own vals.
    class Builder {
        // Every field starts as null, so any property that is never set reaches CouponData as
        // null; there is no other default.
        private var couponBatchId: String? = null
        private var couponStatus: String? = null
        private var countryId: Long? = null
        private var couponTabName: String? = null
        private var couponType: String? = null
        private var passphraseCode: String? = null
        private var couponCode: String? = null
        private var gameUuid: String? = null
        private var couponDate: String? = null
        private var textName: String? = null
        private var landingUrl: String? = null
        private var tabName: String? = null
        private var subTabName: String? = null
        // Index and length values are separate Longs with no cross-check, so a card index of 7
        // with a card length of 3 is accepted as it stands.
        private var couponCardIndex: Long? = null
        private var couponCardLength: Long? = null
        private var paymentPartnerNameEn: String? = null
        private var promoTagType: String? = null
        private var promoTagNameList: String? = null
        private var destinationId: String? = null
        private var textId: String? = null
        // Flag-like and list-like values, such as this one and the fields ending in List, are
        // plain Strings. Whatever text or separator the caller passes is stored unchanged, and
        // nothing here limits it to particular values.
        private var isAutoApply: String? = null
        private var autoApplyBatchCode: String? = null
        private var couponLoadStatus: String? = null
        private var sourcePage: String? = null
        private var couponPackId: String? = null
        private var campaignIdList: String? = null
        private var couponBatchIdList: String? = null
        private var tagIdList: String? = null
        private var couponRedeemStatus: String? = null
        // listIndex is a Long like the other index fields, so negative or very large numbers pass
        // through without checks.
        private var listIndex: Long? = null
        private var tetrisSectionId: String? = null
        private var themeSectionId: String? = null
        private var couponTabIndex: Long? = null
        private var couponTabLength: Long? = null
        private var subtabSectionId: String? = null
        private var tabSectionId: String? = null
        private var airportCode: String? = null

        // Each setter assigns one field and returns this Builder through apply, which lets calls
        // chain. Calling a setter twice keeps the last value, and passing null clears it, so
        // couponCode("A").couponCode(null) leaves couponCode null.
        fun couponBatchId(couponBatchId: String?) = apply { this.couponBatchId = couponBatchId }
        fun couponStatus(couponStatus: String?) = apply { this.couponStatus = couponStatus }
        fun countryId(countryId: Long?) = apply { this.countryId = countryId }
        fun couponTabName(couponTabName: String?) = apply { this.couponTabName = couponTabName }
        fun couponType(couponType: String?) = apply { this.couponType = couponType }
        fun passphraseCode(passphraseCode: String?) = apply { this.passphraseCode = passphraseCode }
        fun couponCode(couponCode: String?) = apply { this.couponCode = couponCode }
        fun gameUuid(gameUuid: String?) = apply { this.gameUuid = gameUuid }
        fun couponDate(couponDate: String?) = apply { this.couponDate = couponDate }
        fun textName(textName: String?) = apply { this.textName = textName }
        fun landingUrl(landingUrl: String?) = apply { this.landingUrl = landingUrl }
        fun tabName(tabName: String?) = apply { this.tabName = tabName }
        fun subTabName(subTabName: String?) = apply { this.subTabName = subTabName }
        fun couponCardIndex(couponCardIndex: Long?) = apply { this.couponCardIndex = couponCardIndex }
        fun couponCardLength(couponCardLength: Long?) = apply { this.couponCardLength = couponCardLength }
        fun paymentPartnerNameEn(paymentPartnerNameEn: String?) = apply { this.paymentPartnerNameEn = paymentPartnerNameEn }
        fun promoTagType(promoTagType: String?) = apply { this.promoTagType = promoTagType }
        fun promoTagNameList(promoTagNameList: String?) = apply { this.promoTagNameList = promoTagNameList }
        fun destinationId(destinationId: String?) = apply { this.destinationId = destinationId }
        fun textId(textId: String?) = apply { this.textId = textId }
        fun isAutoApply(isAutoApply: String?) = apply { this.isAutoApply = isAutoApply }
        fun autoApplyBatchCode(autoApplyBatchCode: String?) = apply { this.autoApplyBatchCode = autoApplyBatchCode }
        fun couponLoadStatus(couponLoadStatus: String?) = apply { this.couponLoadStatus = couponLoadStatus }
        fun sourcePage(sourcePage: String?) = apply { this.sourcePage = sourcePage }
        fun couponPackId(couponPackId: String?) = apply { this.couponPackId = couponPackId }
        fun campaignIdList(campaignIdList: String?) = apply { this.campaignIdList = campaignIdList }
        fun couponBatchIdList(couponBatchIdList: String?) = apply { this.couponBatchIdList = couponBatchIdList }
        fun tagIdList(tagIdList: String?) = apply { this.tagIdList = tagIdList }
        fun couponRedeemStatus(couponRedeemStatus: String?) = apply { this.couponRedeemStatus = couponRedeemStatus }
        fun listIndex(listIndex: Long?) = apply { this.listIndex = listIndex }
        fun tetrisSectionId(tetrisSectionId: String?) = apply { this.tetrisSectionId = tetrisSectionId }
        fun themeSectionId(themeSectionId: String?) = apply { this.themeSectionId = themeSectionId }
        // For example, Builder().couponTabIndex(2).couponTabLength(5).build() yields an instance
        // whose couponTabIndex is 2, whose couponTabLength is 5 and whose other properties are
        // null, with those two values under the keys coupon_tab_index and coupon_tab_length.
        fun couponTabIndex(couponTabIndex: Long?) = apply { this.couponTabIndex = couponTabIndex }
        fun couponTabLength(couponTabLength: Long?) = apply { this.couponTabLength = couponTabLength }
        fun subtabSectionId(subtabSectionId: String?) = apply { this.subtabSectionId = subtabSectionId }
        fun tabSectionId(tabSectionId: String?) = apply { this.tabSectionId = tabSectionId }
        // The last setter follows the same pattern as the rest; a new property needs a constructor
        // parameter, a Builder field, a setter and a build() argument, or it stays null.
        fun airportCode(airportCode: String?) = apply { this.airportCode = airportCode }

        // Named arguments bind each Builder field to its constructor parameter by name. That
        // matters because most parameters share the type String?, and a positional mix-up would
        // still compile without warning. Each call returns a new CouponData built from the
        // Builder's current values.
        fun build() = CouponData(
            couponBatchId = couponBatchId,
            couponStatus = couponStatus,
            countryId = countryId,
            couponTabName = couponTabName,
            couponType = couponType,
            passphraseCode = passphraseCode,
            couponCode = couponCode,
            gameUuid = gameUuid,
            couponDate = couponDate,
            textName = textName,
            landingUrl = landingUrl,
            tabName = tabName,
            subTabName = subTabName,
            couponCardIndex = couponCardIndex,
            couponCardLength = couponCardLength,
            paymentPartnerNameEn = paymentPartnerNameEn,
            promoTagType = promoTagType,
            promoTagNameList = promoTagNameList,
            destinationId = destinationId,
            textId = textId,
            isAutoApply = isAutoApply,
            autoApplyBatchCode = autoApplyBatchCode,
            couponLoadStatus = couponLoadStatus,
            sourcePage = sourcePage,
            couponPackId = couponPackId,
            campaignIdList = campaignIdList,
            couponBatchIdList = couponBatchIdList,
            tagIdList = tagIdList,
            couponRedeemStatus = couponRedeemStatus,
            listIndex = listIndex,
            tetrisSectionId = tetrisSectionId,
            themeSectionId = themeSectionId,
            couponTabIndex = couponTabIndex,
            couponTabLength = couponTabLength,
            subtabSectionId = subtabSectionId,
            tabSectionId = tabSectionId,
            airportCode = airportCode
        )
    }
}
