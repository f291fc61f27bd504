/*
 * Collects the properties of one product-card event into an immutable record. Every field is
 * nullable and tied to a snake_case JSON key through Gson's @SerializedName, and the record is
 * presented as a Serializable. Instances come only from the nested Builder: a caller fills any
 * subset of its slots in any order, then calls build(), which hands every slot to the private
 * constructor. Nothing on this path validates, converts or cross-checks a value, so whatever the
 * caller passes, null included, is what the record holds. The schema property reports the same
 * fixed string for every instance.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

@ConsistentCopyVisibility
data class ProductCardData private constructor(
    @SerializedName("country_id")
    val countryId: Long?,
    @SerializedName("card_tab_name")
    val cardTabName: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("sub_category_id")
    val subCategoryId: String?,
    @SerializedName("is_favorite")
    val isFavorite: String?,
    @SerializedName("card_index")
    val cardIndex: Long?,
    @SerializedName("card_length")
    val cardLength: Long?,
    @SerializedName("ptp_original_destination_id")
    val ptpOriginalDestinationId: String?,
    @SerializedName("ptp_arrival_destination_id")
    val ptpArrivalDestinationId: String?,
    @SerializedName("ptp_original_station_id")
    val ptpOriginalStationId: String?,
    @SerializedName("ptp_arrival_station_id")
    val ptpArrivalStationId: String?,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("product_participant_count")
    val productParticipantCount: Long?,
    @SerializedName("review_count")
    val reviewCount: Long?,
    @SerializedName("review_rating")
    val reviewRating: Double?,
    @SerializedName("display_price")
    val displayPrice: Double?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("car_pickup_poi_id")
    val carPickupPoiId: String?,
    @SerializedName("car_pickup_destination_id")
    val carPickupDestinationId: String?,
    @SerializedName("car_pickup_city_id")
    val carPickupCityId: String?,
    @SerializedName("car_return_poi_id")
    val carReturnPoiId: String?,
    @SerializedName("car_return_destination_id")
    val carReturnDestinationId: String?,
    @SerializedName("car_return_city_id")
    val carReturnCityId: String?,
    @SerializedName("original_price")
    val originalPrice: Double?,
    @SerializedName("billboard_id")
    val billboardId: String?,
    @SerializedName("play_duration")
    val playDuration: Long?,
    @SerializedName("sr_data")
    val srData: String?,
    @SerializedName("refresh_type")
    val refreshType: String?,
    @SerializedName("gps_status")
    val gpsStatus: String?,
    @SerializedName("is_anchor")
    val isAnchor: String?,
    @SerializedName("interest_text_id")
    val interestTextId: String?,
    @SerializedName("tag_text_id_list")
    val tagTextIdList: String?,
    @SerializedName("card_source_type")
    val cardSourceType: String?,
    @SerializedName("card_content_id")
    val cardContentId: String?,
    @SerializedName("usage_status")
    val usageStatus: String?,
    @SerializedName("landing_url")
    val landingUrl: String?,
    @SerializedName("feed_index")
    val feedIndex: Long?,
    @SerializedName("feed_length")
    val feedLength: Long?,
    @SerializedName("chatbot_session_id")
    val chatbotSessionId: String?,
    @SerializedName("invocation_id")
    val invocationId: String?,
    @SerializedName("credit_campaign_id")
    val creditCampaignId: String?,
    @SerializedName("panel_mode")
    val panelMode: String?,
    @SerializedName("operation_text_id")
    val operationTextId: String?,
    @SerializedName("campaign_id_list")
    val campaignIdList: String?,
    @SerializedName("question_source")
    val questionSource: String?,
    @SerializedName("question_content")
    val questionContent: String?,
    @SerializedName("promo_tag_name_list")
    val promoTagNameList: String?,
    @SerializedName("applied_coupon_batch_id")
    val appliedCouponBatchId: String?,
    @SerializedName("applied_supply_promo_id")
    val appliedSupplyPromoId: String?,
    @SerializedName("ttd_package_id")
    val ttdPackageId: String?,
    @SerializedName("product_status")
    val productStatus: String?,
    @SerializedName("hotel_alert_status")
    val hotelAlertStatus: String?,
    @SerializedName("is_price_alert")
    val isPriceAlert: String?,
    @SerializedName("wish_card_source")
    val wishCardSource: String?,
    @SerializedName("social_link_id")
    val socialLinkId: String?,
    @SerializedName("social_link_id_status")
    val socialLinkIdStatus: String?,
    @SerializedName("kreator_aid")
    val kreatorAid: String?,
    @SerializedName("chatbot_seq")
    val chatbotSeq: Long?,
    @SerializedName("price_token_id")
    val priceTokenId: String?,
    @SerializedName("unit_num")
    val unitNum: Long?,
    @SerializedName("databank_earn_type")
    val databankEarnType: String?,
    @SerializedName("hotel_checkin_date_local")
    val hotelCheckinDateLocal: String?,
    @SerializedName("hotel_checkout_date_local")
    val hotelCheckoutDateLocal: String?,
    @SerializedName("hotel_guest_adult")
    val hotelGuestAdult: Long?,
    @SerializedName("hotel_guest_child")
    val hotelGuestChild: Long?,
    @SerializedName("hotel_number_night_stays")
    val hotelNumberNightStays: Long?,
    @SerializedName("hotel_room_num")
    val hotelRoomNum: Long?,
    @SerializedName("button_name")
    val buttonName: String?,
    @SerializedName("query")
    val query: String?,
    @SerializedName("is_playable")
    val isPlayable: String?,
    @SerializedName("is_played")
    val isPlayed: String?,
    @SerializedName("subtab_section_id")
    val subtabSectionId: String?,
    @SerializedName("tab_section_id")
    val tabSectionId: String?,
    @SerializedName("theme_section_id")
    val themeSectionId: String?,
    @SerializedName("tetris_section_id")
    val tetrisSectionId: String?,
    @SerializedName("tag_text_name_list")
    val tagTextNameList: String?,
    @SerializedName("hotel_rate_plan_id")
    val hotelRatePlanId: String?,
    @SerializedName("car_supplier_id")
    val carSupplierId: String?,
    @SerializedName("car_make")
    val carMake: String?,
    @SerializedName("car_model")
    val carModel: String?,
    @SerializedName("car_group_type")
    val carGroupType: String?,
    @SerializedName("ptp_dlp_object_id")
    val ptpDlpObjectId: String?,
    @SerializedName("marker_viewmode")
    val markerViewmode: String?,
    @SerializedName("list_name")
    val listName: String?,
    @SerializedName("feedback_text_id")
    val feedbackTextId: String?,
    @SerializedName("is_kreator_card")
    val isKreatorCard: String?,
): Serializable {
    // toJson() produces its text entirely through toJsonDisableHtmlEscaping. For Gson, each
    // property's key is the string in its @SerializedName, so renaming a Kotlin property leaves
    // the key unchanged, while editing an annotation string changes it.
    override fun toJson(): String = toJsonDisableHtmlEscaping()

    // This getter has no backing field. Each call returns the same constant (the class path, a
    // colon and a version tag), whatever the instance holds. It is not a constructor property, so
    // it is left out of the generated equals, hashCode and toString. Gson serializes fields, so it
    // does not see this property either.
    override val schema: String
        get() = "com.dravoro.galileo.ProductCardData:1.24.0"

    // A nested class, so it may call the private constructor. It holds one private mutable slot
    // per record property and has no locking, so one Builder shared across threads needs outside
    // synchronization.
    class Builder {
        /**
         * Every slot starts null and build() passes it on unchanged. In the result, a property
         * never set cannot be told apart from one explicitly set to null.
         */
        private var countryId: Long? = null
        private var cardTabName: String? = null
        private var productId: String? = null
        private var subCategoryId: String? = null
        /**
         * Flag-like slots such as isFavorite, isAnchor, isPriceAlert, isPlayable, isPlayed and
         * isKreatorCard are String?, not Boolean?. The builder accepts any text for them and
         * stores it as given.
         */
        private var isFavorite: String? = null
        private var cardIndex: Long? = null
        private var cardLength: Long? = null
        /**
         * The four ptp slots are independent strings. Setting an origin without an arrival is
         * allowed and leaves the arrival null.
         */
        private var ptpOriginalDestinationId: String? = null
        private var ptpArrivalDestinationId: String? = null
        private var ptpOriginalStationId: String? = null
        private var ptpArrivalStationId: String? = null
        private var requestId: String? = null
        private var productParticipantCount: Long? = null
        private var reviewCount: Long? = null
        /**
         * Rating and price slots are Double? and are kept exactly as given, with no rounding or
         * range check. A value such as 19.999 stays 19.999, and NaN or infinity also pass through
         * to build().
         */
        private var reviewRating: Double? = null
        private var displayPrice: Double? = null
        private var actionType: String? = null
        /**
         * Pickup and return each have three separate slots, set and stored independently. Nothing
         * checks that they agree with each other or that a pickup has a matching return.
         */
        private var carPickupPoiId: String? = null
        private var carPickupDestinationId: String? = null
        private var carPickupCityId: String? = null
        private var carReturnPoiId: String? = null
        private var carReturnDestinationId: String? = null
        private var carReturnCityId: String? = null
        /**
         * originalPrice is set apart from displayPrice and nothing relates them. A caller passing
         * originalPrice 80.0 and displayPrice 100.0 gets a record with the original below the
         * display price.
         */
        private var originalPrice: Double? = null
        private var billboardId: String? = null
        private var playDuration: Long? = null
        private var srData: String? = null
        private var refreshType: String? = null
        private var gpsStatus: String? = null
        private var isAnchor: String? = null
        private var interestTextId: String? = null
        /**
         * This slot is one String?, not a collection. The builder neither splits nor joins, so the
         * caller must hand in already formatted text. The same holds for campaignIdList,
         * promoTagNameList and tagTextNameList.
         */
        private var tagTextIdList: String? = null
        private var cardSourceType: String? = null
        private var cardContentId: String? = null
        private var usageStatus: String? = null
        private var landingUrl: String? = null
        private var feedIndex: Long? = null
        private var feedLength: Long? = null
        private var chatbotSessionId: String? = null
        private var invocationId: String? = null
        private var creditCampaignId: String? = null
        private var panelMode: String? = null
        private var operationTextId: String? = null
        private var campaignIdList: String? = null
        private var questionSource: String? = null
        private var questionContent: String? = null
        private var promoTagNameList: String? = null
        private var appliedCouponBatchId: String? = null
        private var appliedSupplyPromoId: String? = null
        private var ttdPackageId: String? = null
        private var productStatus: String? = null
        private var hotelAlertStatus: String? = null
        private var isPriceAlert: String? = null
        private var wishCardSource: String? = null
        private var socialLinkId: String? = null
        private var socialLinkIdStatus: String? = null
        private var kreatorAid: String? = null
        /**
         * chatbotSeq is numeric while chatbotSessionId and invocationId are strings. Each is
         * stored on its own, so nothing ties a sequence value to a session.
         */
        private var chatbotSeq: Long? = null
        private var priceTokenId: String? = null
        private var unitNum: Long? = null
        private var databankEarnType: String? = null
        /**
         * Check-in and check-out are plain strings. No date format is parsed or enforced, and
         * nothing checks that check-out comes after check-in.
         */
        private var hotelCheckinDateLocal: String? = null
        private var hotelCheckoutDateLocal: String? = null
        /**
         * Guest and room counts are Long? with no lower bound, so zero or negative values are kept
         * as given.
         */
        private var hotelGuestAdult: Long? = null
        private var hotelGuestChild: Long? = null
        private var hotelNumberNightStays: Long? = null
        private var hotelRoomNum: Long? = null
        private var buttonName: String? = null
        private var query: String? = null
        private var isPlayable: String? = null
        private var isPlayed: String? = null
        /**
         * The four section id slots are each optional and independent. The builder imposes no
         * nesting or required combination among them.
         */
        private var subtabSectionId: String? = null
        private var tabSectionId: String? = null
        private var themeSectionId: String? = null
        private var tetrisSectionId: String? = null
        private var tagTextNameList: String? = null
        private var hotelRatePlanId: String? = null
        private var carSupplierId: String? = null
        private var carMake: String? = null
        private var carModel: String? = null
        private var carGroupType: String? = null
        private var ptpDlpObjectId: String? = null
        private var markerViewmode: String? = null
        private var listName: String? = null
        private var feedbackTextId: String? = null
        private var isKreatorCard: String? = null

        /**
         * Every setter follows this pattern: it overwrites one slot and returns this builder, so
         * calls chain, as in Builder().countryId(1L).productId("p").build(). Calling a setter
         * twice keeps only the last value, and passing null returns the slot to its unset state.
         */
        fun countryId(countryId: Long?): Builder {
            this.countryId = countryId
            return this
        }

        fun cardTabName(cardTabName: String?): Builder {
            this.cardTabName = cardTabName
            return this
        }

        fun productId(productId: String?): Builder {
            this.productId = productId
            return this
        }

        fun subCategoryId(subCategoryId: String?): Builder {
            this.subCategoryId = subCategoryId
            return this
        }

        fun isFavorite(isFavorite: String?): Builder {
            this.isFavorite = isFavorite
            return this
        }

        /**
         * cardIndex and cardLength are stored independently. Nothing checks that either is
         * non-negative, that the index is below the length, or whether counting starts at 0 or 1.
         * A call pair such as cardIndex(5) and cardLength(3) is accepted unchanged.
         */
        fun cardIndex(cardIndex: Long?): Builder {
            this.cardIndex = cardIndex
            return this
        }

        fun cardLength(cardLength: Long?): Builder {
            this.cardLength = cardLength
            return this
        }

        fun ptpOriginalDestinationId(ptpOriginalDestinationId: String?): Builder {
            this.ptpOriginalDestinationId = ptpOriginalDestinationId
            return this
        }

        fun ptpArrivalDestinationId(ptpArrivalDestinationId: String?): Builder {
            this.ptpArrivalDestinationId = ptpArrivalDestinationId
            return this
        }

        fun ptpOriginalStationId(ptpOriginalStationId: String?): Builder {
            this.ptpOriginalStationId = ptpOriginalStationId
            return this
        }

        fun ptpArrivalStationId(ptpArrivalStationId: String?): Builder {
            this.ptpArrivalStationId = ptpArrivalStationId
            return this
        }

        fun requestId(requestId: String?): Builder {
            this.requestId = requestId
            return this
        }

        fun productParticipantCount(productParticipantCount: Long?): Builder {
            this.productParticipantCount = productParticipantCount
            return this
        }

        fun reviewCount(reviewCount: Long?): Builder {
            this.reviewCount = reviewCount
            return this
        }

        fun reviewRating(reviewRating: Double?): Builder {
            this.reviewRating = reviewRating
            return this
        }

        fun displayPrice(displayPrice: Double?): Builder {
            this.displayPrice = displayPrice
            return this
        }

        fun actionType(actionType: String?): Builder {
            this.actionType = actionType
            return this
        }

        fun carPickupPoiId(carPickupPoiId: String?): Builder {
            this.carPickupPoiId = carPickupPoiId
            return this
        }

        fun carPickupDestinationId(carPickupDestinationId: String?): Builder {
            this.carPickupDestinationId = carPickupDestinationId
            return this
        }

        fun carPickupCityId(carPickupCityId: String?): Builder {
            this.carPickupCityId = carPickupCityId
            return this
        }

        fun carReturnPoiId(carReturnPoiId: String?): Builder {
            this.carReturnPoiId = carReturnPoiId
            return this
        }

        fun carReturnDestinationId(carReturnDestinationId: String?): Builder {
            this.carReturnDestinationId = carReturnDestinationId
            return this
        }

        fun carReturnCityId(carReturnCityId: String?): Builder {
            this.carReturnCityId = carReturnCityId
            return this
        }

        fun originalPrice(originalPrice: Double?): Builder {
            this.originalPrice = originalPrice
            return this
        }

        fun billboardId(billboardId: String?): Builder {
            this.billboardId = billboardId
            return this
        }

        /**
         * The value is a bare Long? with no unit attached here, so whatever unit the caller uses
         * is stored unchanged.
         */
        fun playDuration(playDuration: Long?): Builder {
            this.playDuration = playDuration
            return this
        }

        fun srData(srData: String?): Builder {
            this.srData = srData
            return this
        }

        fun refreshType(refreshType: String?): Builder {
            this.refreshType = refreshType
            return this
        }

        fun gpsStatus(gpsStatus: String?): Builder {
            this.gpsStatus = gpsStatus
            return this
        }

        fun isAnchor(isAnchor: String?): Builder {
            this.isAnchor = isAnchor
            return this
        }

        fun interestTextId(interestTextId: String?): Builder {
            this.interestTextId = interestTextId
            return this
        }

        fun tagTextIdList(tagTextIdList: String?): Builder {
            this.tagTextIdList = tagTextIdList
            return this
        }

        fun cardSourceType(cardSourceType: String?): Builder {
            this.cardSourceType = cardSourceType
            return this
        }

        fun cardContentId(cardContentId: String?): Builder {
            this.cardContentId = cardContentId
            return this
        }

        fun usageStatus(usageStatus: String?): Builder {
            this.usageStatus = usageStatus
            return this
        }

        /**
         * The URL is stored as plain text; nothing here parses, normalizes or validates it.
         */
        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        /**
         * feedIndex and feedLength form a second index and length pair. They are kept apart from
         * cardIndex and cardLength and go through the same lack of checks.
         */
        fun feedIndex(feedIndex: Long?): Builder {
            this.feedIndex = feedIndex
            return this
        }

        fun feedLength(feedLength: Long?): Builder {
            this.feedLength = feedLength
            return this
        }

        fun chatbotSessionId(chatbotSessionId: String?): Builder {
            this.chatbotSessionId = chatbotSessionId
            return this
        }

        fun invocationId(invocationId: String?): Builder {
            this.invocationId = invocationId
            return this
        }

        fun creditCampaignId(creditCampaignId: String?): Builder {
            this.creditCampaignId = creditCampaignId
            return this
        }

        fun panelMode(panelMode: String?): Builder {
            this.panelMode = panelMode
            return this
        }

        fun operationTextId(operationTextId: String?): Builder {
            this.operationTextId = operationTextId
            return this
        }

        fun campaignIdList(campaignIdList: String?): Builder {
            this.campaignIdList = campaignIdList
            return this
        }

        fun questionSource(questionSource: String?): Builder {
            this.questionSource = questionSource
            return this
        }

        fun questionContent(questionContent: String?): Builder {
            this.questionContent = questionContent
            return this
        }

        fun promoTagNameList(promoTagNameList: String?): Builder {
            this.promoTagNameList = promoTagNameList
            return this
        }

        fun appliedCouponBatchId(appliedCouponBatchId: String?): Builder {
            this.appliedCouponBatchId = appliedCouponBatchId
            return this
        }

        fun appliedSupplyPromoId(appliedSupplyPromoId: String?): Builder {
            this.appliedSupplyPromoId = appliedSupplyPromoId
            return this
        }

        fun ttdPackageId(ttdPackageId: String?): Builder {
            this.ttdPackageId = ttdPackageId
            return this
        }

        fun productStatus(productStatus: String?): Builder {
            this.productStatus = productStatus
            return this
        }

        fun hotelAlertStatus(hotelAlertStatus: String?): Builder {
            this.hotelAlertStatus = hotelAlertStatus
            return this
        }

        fun isPriceAlert(isPriceAlert: String?): Builder {
            this.isPriceAlert = isPriceAlert
            return this
        }

        fun wishCardSource(wishCardSource: String?): Builder {
            this.wishCardSource = wishCardSource
            return this
        }

        /**
         * socialLinkIdStatus is not derived from socialLinkId, and either may be set without the
         * other.
         */
        fun socialLinkId(socialLinkId: String?): Builder {
            this.socialLinkId = socialLinkId
            return this
        }

        fun socialLinkIdStatus(socialLinkIdStatus: String?): Builder {
            this.socialLinkIdStatus = socialLinkIdStatus
            return this
        }

        fun kreatorAid(kreatorAid: String?): Builder {
            this.kreatorAid = kreatorAid
            return this
        }

        fun chatbotSeq(chatbotSeq: Long?): Builder {
            this.chatbotSeq = chatbotSeq
            return this
        }

        fun priceTokenId(priceTokenId: String?): Builder {
            this.priceTokenId = priceTokenId
            return this
        }

        fun unitNum(unitNum: Long?): Builder {
            this.unitNum = unitNum
            return this
        }

        fun databankEarnType(databankEarnType: String?): Builder {
            this.databankEarnType = databankEarnType
            return this
        }

        fun hotelCheckinDateLocal(hotelCheckinDateLocal: String?): Builder {
            this.hotelCheckinDateLocal = hotelCheckinDateLocal
            return this
        }

        fun hotelCheckoutDateLocal(hotelCheckoutDateLocal: String?): Builder {
            this.hotelCheckoutDateLocal = hotelCheckoutDateLocal
            return this
        }

        fun hotelGuestAdult(hotelGuestAdult: Long?): Builder {
            this.hotelGuestAdult = hotelGuestAdult
            return this
        }

        fun hotelGuestChild(hotelGuestChild: Long?): Builder {
            this.hotelGuestChild = hotelGuestChild
            return this
        }

        /**
         * The night count is set separately and is not computed from the two date strings. For
         * example, dates two days apart with hotelNumberNightStays(3) are stored as given.
         */
        fun hotelNumberNightStays(hotelNumberNightStays: Long?): Builder {
            this.hotelNumberNightStays = hotelNumberNightStays
            return this
        }

        fun hotelRoomNum(hotelRoomNum: Long?): Builder {
            this.hotelRoomNum = hotelRoomNum
            return this
        }

        fun buttonName(buttonName: String?): Builder {
            this.buttonName = buttonName
            return this
        }

        /**
         * Free text is stored untouched, with no trimming, length limit or escaping in the
         * builder.
         */
        fun query(query: String?): Builder {
            this.query = query
            return this
        }

        fun isPlayable(isPlayable: String?): Builder {
            this.isPlayable = isPlayable
            return this
        }

        fun isPlayed(isPlayed: String?): Builder {
            this.isPlayed = isPlayed
            return this
        }

        fun subtabSectionId(subtabSectionId: String?): Builder {
            this.subtabSectionId = subtabSectionId
            return this
        }

        fun tabSectionId(tabSectionId: String?): Builder {
            this.tabSectionId = tabSectionId
            return this
        }

        fun themeSectionId(themeSectionId: String?): Builder {
            this.themeSectionId = themeSectionId
            return this
        }

        fun tetrisSectionId(tetrisSectionId: String?): Builder {
            this.tetrisSectionId = tetrisSectionId
            return this
        }

        fun tagTextNameList(tagTextNameList: String?): Builder {
            this.tagTextNameList = tagTextNameList
            return this
        }

        fun hotelRatePlanId(hotelRatePlanId: String?): Builder {
            this.hotelRatePlanId = hotelRatePlanId
            return this
        }

        fun carSupplierId(carSupplierId: String?): Builder {
            this.carSupplierId = carSupplierId
            return this
        }

        /**
         * carMake and carModel are separate free strings, and no lookup ties a model to its make.
         */
        fun carMake(carMake: String?): Builder {
            this.carMake = carMake
            return this
        }

        fun carModel(carModel: String?): Builder {
            this.carModel = carModel
            return this
        }

        fun carGroupType(carGroupType: String?): Builder {
            this.carGroupType = carGroupType
            return this
        }

        fun ptpDlpObjectId(ptpDlpObjectId: String?): Builder {
            this.ptpDlpObjectId = ptpDlpObjectId
            return this
        }

        fun markerViewmode(markerViewmode: String?): Builder {
            this.markerViewmode = markerViewmode
            return this
        }

        fun listName(listName: String?): Builder {
            this.listName = listName
            return this
        }

        fun feedbackTextId(feedbackTextId: String?): Builder {
            this.feedbackTextId = feedbackTextId
            return this
        }

        /**
         * Like the other flag setters, this one accepts any string, so "true", "TRUE" and "1" end
         * up as three different values in the record.
         */
        fun isKreatorCard(isKreatorCard: String?): Builder {
            this.isKreatorCard = isKreatorCard
            return this
        }

        /**
         * build() does not reset or consume the builder; it reads the current slots. Calling it
         * twice returns two equal instances, and later setter calls affect only later builds.
         * Every slot holds a String, Long or Double, all immutable, so an already built instance
         * cannot change when the builder does. No field is required, so build() on a fresh Builder
         * yields a record of all nulls.
         */
        fun build(): ProductCardData {
            // Named arguments match each slot to its constructor parameter by name, so this list
            // need not follow declaration order. With positional arguments, swapping two String?
            // slots would still compile and silently mix their values.
            return ProductCardData(
                countryId = countryId,
                cardTabName = cardTabName,
                productId = productId,
                subCategoryId = subCategoryId,
                isFavorite = isFavorite,
                cardIndex = cardIndex,
                cardLength = cardLength,
                ptpOriginalDestinationId = ptpOriginalDestinationId,
                ptpArrivalDestinationId = ptpArrivalDestinationId,
                ptpOriginalStationId = ptpOriginalStationId,
                ptpArrivalStationId = ptpArrivalStationId,
                requestId = requestId,
                productParticipantCount = productParticipantCount,
                reviewCount = reviewCount,
                reviewRating = reviewRating,
                displayPrice = displayPrice,
                actionType = actionType,
                carPickupPoiId = carPickupPoiId,
                carPickupDestinationId = carPickupDestinationId,
                carPickupCityId = carPickupCityId,
                carReturnPoiId = carReturnPoiId,
                carReturnDestinationId = carReturnDestinationId,
                carReturnCityId = carReturnCityId,
                originalPrice = originalPrice,
                billboardId = billboardId,
                playDuration = playDuration,
                srData = srData,
                refreshType = refreshType,
                gpsStatus = gpsStatus,
                isAnchor = isAnchor,
                interestTextId = interestTextId,
                tagTextIdList = tagTextIdList,
                cardSourceType = cardSourceType,
                cardContentId = cardContentId,
                usageStatus = usageStatus,
                landingUrl = landingUrl,
                feedIndex = feedIndex,
                feedLength = feedLength,
                chatbotSessionId = chatbotSessionId,
                invocationId = invocationId,
                creditCampaignId = creditCampaignId,
                panelMode = panelMode,
                operationTextId = operationTextId,
                campaignIdList = campaignIdList,
                questionSource = questionSource,
                questionContent = questionContent,
                promoTagNameList = promoTagNameList,
                appliedCouponBatchId = appliedCouponBatchId,
                appliedSupplyPromoId = appliedSupplyPromoId,
                ttdPackageId = ttdPackageId,
                productStatus = productStatus,
                hotelAlertStatus = hotelAlertStatus,
                isPriceAlert = isPriceAlert,
                wishCardSource = wishCardSource,
                socialLinkId = socialLinkId,
                socialLinkIdStatus = socialLinkIdStatus,
                kreatorAid = kreatorAid,
                chatbotSeq = chatbotSeq,
                priceTokenId = priceTokenId,
                unitNum = unitNum,
                databankEarnType = databankEarnType,
                hotelCheckinDateLocal = hotelCheckinDateLocal,
                hotelCheckoutDateLocal = hotelCheckoutDateLocal,
                hotelGuestAdult = hotelGuestAdult,
                hotelGuestChild = hotelGuestChild,
                hotelNumberNightStays = hotelNumberNightStays,
                hotelRoomNum = hotelRoomNum,
                buttonName = buttonName,
                query = query,
                isPlayable = isPlayable,
                isPlayed = isPlayed,
                subtabSectionId = subtabSectionId,
                tabSectionId = tabSectionId,
                themeSectionId = themeSectionId,
                tetrisSectionId = tetrisSectionId,
                tagTextNameList = tagTextNameList,
                hotelRatePlanId = hotelRatePlanId,
                carSupplierId = carSupplierId,
                carMake = carMake,
                carModel = carModel,
                carGroupType = carGroupType,
                ptpDlpObjectId = ptpDlpObjectId,
                markerViewmode = markerViewmode,
                listName = listName,
                feedbackTextId = feedbackTextId,
                isKreatorCard = isKreatorCard,
            )
        }
    }
}
