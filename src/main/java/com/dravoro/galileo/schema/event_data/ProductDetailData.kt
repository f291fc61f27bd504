/*
 * Defines an immutable record of nullable product-detail event attributes, plus the fluent Builder
 * that other Kotlin or Java code must use to reach its private constructor. The attributes cover
 * products, hotel stays, car rentals, transfers, point-to-point routes, ticket packages,
 * insurance, gift cards and rewards. Callers chain Builder setters, each storing one value and
 * returning the same Builder, then call build(), which passes every stored value to the
 * constructor by name. The built object reports a fixed schema identifier and produces its JSON
 * through toJson(), while the Gson @SerializedName annotations fix its property keys. Nothing is
 * validated or derived along the way, so every value reaches the built object exactly as the
 * caller passed it.
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName
import com.dravoro.galileo.schema_data_serializable.Serializable

data class ProductDetailData private constructor(
    /* 商品ID */
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("category_id")
    val categoryId: Long?,
    /* 套票Id */
    @SerializedName("ttd_package_id")
    val ttdPackageId: String?,
    /* 动作类型 */
    @SerializedName("action_type")
    val actionType: String?,
    /* 大Tab名称 */
    @SerializedName("tab_name")
    val tabName: String?,
    /* 子Tab名 */
    @SerializedName("sub_tab_name")
    val subTabName: String?,
    /* 子类别IDs */
    @SerializedName("sub_category_id")
    val subCategoryId: String?,
    /* 商品被预订次数 */
    @SerializedName("product_booking_count")
    val productBookingCount: Long?,
    /* 评论数量 */
    @SerializedName("review_count")
    val reviewCount: Long?,
    /* 评论评分 */
    @SerializedName("review_rating")
    val reviewRating: Double?,
    /* 商品显示价格 */
    @SerializedName("display_price")
    val displayPrice: Double?,
    /* 住宿入住日期 */
    @SerializedName("hotel_checkin_date_local")
    val hotelCheckinDateLocal: String?,
    /* 住宿退房日期 */
    @SerializedName("hotel_checkout_date_local")
    val hotelCheckoutDateLocal: String?,
    /* 住宿成人数 */
    @SerializedName("hotel_guest_adult")
    val hotelGuestAdult: Long?,
    /* 住宿儿童数 */
    @SerializedName("hotel_guest_child")
    val hotelGuestChild: Long?,
    /* 住宿晚数 */
    @SerializedName("hotel_number_night_stays")
    val hotelNumberNightStays: Long?,
    /* 埋点原始id */
    @SerializedName("buried_raw_id")
    val buriedRawId: String?,
    /* 住宿费率方案id */
    @SerializedName("hotel_rate_plan_id")
    val hotelRatePlanId: String?,
    /* 附加产品ID */
    @SerializedName("additional_activity_id")
    val additionalActivityId: String?,
    /* 保险险种代码 */
    @SerializedName("insurance_plancode")
    val insurancePlancode: String?,
    /* 地图卡片类型 */
    @SerializedName("map_card_type")
    val mapCardType: String?,
    /* 套票变体类型 */
    @SerializedName("ttd_variant_type")
    val ttdVariantType: String?,
    /* 套票变体值 */
    @SerializedName("ttd_variant_value")
    val ttdVariantValue: String?,
    /* 活动类型 */
    @SerializedName("activity_type")
    val activityType: String?,
    /* 保险套餐号 */
    @SerializedName("insurance_package_code")
    val insurancePackageCode: String?,
    /* 租车车辆分组类型 */
    @SerializedName("car_group_type")
    val carGroupType: String?,
    /* 租车套餐参考ID */
    @SerializedName("car_package_reference_id")
    val carPackageReferenceId: String?,
    /* 搜索id */
    @SerializedName("search_id")
    val searchId: String?,
    /* 租车供应商ID */
    @SerializedName("car_supplier_id")
    val carSupplierId: String?,
    /* 租车取车POI ID */
    @SerializedName("car_pickup_poi_id")
    val carPickupPoiId: String?,
    /* 租车取车行政区ID */
    @SerializedName("car_pickup_destination_id")
    val carPickupDestinationId: String?,
    /* 租车取车城市ID */
    @SerializedName("car_pickup_city_id")
    val carPickupCityId: String?,
    /* 租车取车时间 */
    @SerializedName("car_pickup_date_time_local")
    val carPickupDateTimeLocal: String?,
    /* 租车还车POI ID */
    @SerializedName("car_return_poi_id")
    val carReturnPoiId: String?,
    /* 租车还车行政区ID */
    @SerializedName("car_return_destination_id")
    val carReturnDestinationId: String?,
    /* 租车还车城市ID */
    @SerializedName("car_return_city_id")
    val carReturnCityId: String?,
    /* 租车还车时间 */
    @SerializedName("car_return_date_time_local")
    val carReturnDateTimeLocal: String?,
    /* 套票变体类型id */
    @SerializedName("ttd_variant_type_id")
    val ttdVariantTypeId: String?,
    /* 套票变体值id */
    @SerializedName("ttd_variant_value_id")
    val ttdVariantValueId: String?,
    /* 商品预约人数 */
    @SerializedName("product_participant_count")
    val productParticipantCount: Long?,
    /* 接送机/半日租标准模型ID */
    @SerializedName("pat_standard_model_id")
    val patStandardModelId: String?,
    /* 接送机/半日租供应商ID */
    @SerializedName("pat_supplier_id")
    val patSupplierId: String?,
    /* 接送机/半日租服务类型 */
    @SerializedName("pat_service_type")
    val patServiceType: String?,
    /* 机场三字码 */
    @SerializedName("airport_code")
    val airportCode: String?,
    /* 接送机附加服务类型 */
    @SerializedName("pat_additional_service_type")
    val patAdditionalServiceType: String?,
    /* 线路id列表 */
    @SerializedName("ptp_route_id_list")
    val ptpRouteIdList: String?,
    /* 舱位 */
    @SerializedName("ptp_seat_class")
    val ptpSeatClass: String?,
    /* 出发地DestinationId */
    @SerializedName("ptp_original_destination_id")
    val ptpOriginalDestinationId: String?,
    /* 到达地DestinationId */
    @SerializedName("ptp_arrival_destination_id")
    val ptpArrivalDestinationId: String?,
    /* 出发站点Id */
    @SerializedName("ptp_original_station_id")
    val ptpOriginalStationId: String?,
    /* 到达站点Id */
    @SerializedName("ptp_arrival_station_id")
    val ptpArrivalStationId: String?,
    /* 出发日期 */
    @SerializedName("ptp_departure_date_local")
    val ptpDepartureDateLocal: String?,
    /* 返程日期 */
    @SerializedName("ptp_return_date_local")
    val ptpReturnDateLocal: String?,
    /* 乘客数量 */
    @SerializedName("ptp_passengers_num")
    val ptpPassengersNum: Long?,
    /* 流程类型 */
    @SerializedName("ptp_flow_type")
    val ptpFlowType: String?,
    /* 租车是否单程 */
    @SerializedName("is_one_way_rental")
    val isOneWayRental: String?,
    /* 座位推荐文案id */
    @SerializedName("seat_recommend_text_id")
    val seatRecommendTextId: String?,
    /* Train Ticket journey type */
    @SerializedName("train_journey_type")
    val trainJourneyType: String?,
    /* Train Ticket journey index */
    @SerializedName("train_journey_index")
    val trainJourneyIndex: String?,
    /* Travel Insurance display content */
    @SerializedName("insurance_display_content")
    val insuranceDisplayContent: String?,
    /* Gift Card theme id */
    @SerializedName("gift_card_theme_id")
    val giftCardThemeId: String?,
    /* Gift Card Amount Type */
    @SerializedName("gift_card_amount_type")
    val giftCardAmountType: String?,
    /* ptp seat class list */
    @SerializedName("ptp_seat_class_list")
    val ptpSeatClassList: String?,
    /* Stay screen room type */
    @SerializedName("room_combo_type")
    val roomComboType: String?,
    /* Stay screen price saving */
    @SerializedName("is_price_saving")
    val isPriceSaving: String?,
    /* Stay screen visible rateplan list */
    @SerializedName("rateplan_list")
    val rateplanList: String?,
    /* 高亮标题 */
    @SerializedName("highlight_title")
    val highlightTitle: String?,
    /* 住宿房间数 */
    @SerializedName("hotel_room_num")
    val hotelRoomNum: Long?,
    /* credit campaign id */
    @SerializedName("credit_campaign_id")
    val creditCampaignId: String?,
    /* 是否支持后付 */
    @SerializedName("has_paylater")
    val hasPaylater: String?,
    /* 促销标签名称列表 */
    @SerializedName("promo_tag_name_list")
    val promoTagNameList: String?,
    /* 已应用的优惠券批次ID */
    @SerializedName("applied_coupon_batch_id")
    val appliedCouponBatchId: String?,
    /* 已应用的供应促销ID */
    @SerializedName("applied_supply_promo_id")
    val appliedSupplyPromoId: String?,
    /* 价格token ID */
    @SerializedName("price_token_id")
    val priceTokenId: String?,
    /* DataBank积点方式 */
    @SerializedName("databank_earn_type")
    val databankEarnType: String?,
    /* 按钮名称 */
    @SerializedName("button_name")
    val buttonName: String?,
    /* 套票售卖状态 */
    @SerializedName("ttd_package_sale_status")
    val ttdPackageSaleStatus: String?,
    /* 租车是否指定 */
    @SerializedName("car_is_specific")
    val carIsSpecific: String?,
    /* Make */
    @SerializedName("car_make")
    val carMake: String?,
    /* Model */
    @SerializedName("car_model")
    val carModel: String?,
    /* Vehicle tag */
    @SerializedName("vehicle_tags")
    val vehicleTags: String?,
    /* Service tag */
    @SerializedName("service_tags")
    val serviceTags: String?,
    /* 出发时间 */
    @SerializedName("ptp_departure_time_local")
    val ptpDepartureTimeLocal: String?,
    /* 到达时间 */
    @SerializedName("ptp_arrival_time_local")
    val ptpArrivalTimeLocal: String?,
    /* 附加项列表 */
    @SerializedName("add_on_item_list")
    val addOnItemList: String?,
    /* 页面来源 */
    @SerializedName("page_source")
    val pageSource: String?,
    /* 弹窗内容类型 */
    @SerializedName("popup_content_type")
    val popupContentType: String?,
    /* 保险商品号码 */
    @SerializedName("insurance_goodscode")
    val insuranceGoodscode: String?,
    /* 房间名称 */
    @SerializedName("room_name")
    val roomName: String?,
    /* 组合id列表 */
    @SerializedName("ptp_combo_id_list")
    val ptpComboIdList: String?,
    /* 选中的组合id */
    @SerializedName("ptp_combo_id")
    val ptpComboId: String?,
    /* 选中的组合套餐id */
    @SerializedName("ptp_combo_package_id")
    val ptpComboPackageId: String?,
    /* 选中卡片在列表中的位置 */
    @SerializedName("ptp_combo_list_index")
    val ptpComboListIndex: Long?,
    /* 列表结果数量 */
    @SerializedName("ptp_combo_list_length")
    val ptpComboListLength: Long?,
    /* 组合退款类型 */
    @SerializedName("ptp_combo_refund_type")
    val ptpComboRefundType: String?,
    /* 卡片位置 */
    @SerializedName("card_index")
    val cardIndex: Long?,
    /* 卡片数量 */
    @SerializedName("card_length")
    val cardLength: Long?,
    /* 是否最低价 */
    @SerializedName("is_lowest_price")
    val isLowestPrice: String?,
    /* 房间图片URL */
    @SerializedName("room_image_url")
    val roomImageUrl: String?,
    /* 租车附加产品类型 */
    @SerializedName("car_additional_service_type")
    val carAdditionalServiceType: String?,
    /* 租车车辆图片 */
    @SerializedName("car_image_url")
    val carImageUrl: String?,
    /* 优惠标签 */
    @SerializedName("discount_tag")
    val discountTag: String?,
    /* 是否为锚点 */
    @SerializedName("is_anchor")
    val isAnchor: String?,
    /* 支付模式 */
    @SerializedName("pay_mode")
    val payMode: String?,
    /* 套票group id */
    @SerializedName("ttd_group_id")
    val ttdGroupId: String?,
    /* 套票sku id */
    @SerializedName("ttd_sku_id")
    val ttdSkuId: String?,
    /* 标签文案ID列表 */
    @SerializedName("tag_text_id_list")
    val tagTextIdList: String?,
    /* 标签文案名称列表 */
    @SerializedName("tag_text_name_list")
    val tagTextNameList: String?,
    /* 奖励ID */
    @SerializedName("reward_id")
    val rewardId: String?,
    /* 接送机/半日租升级模型ID */
    @SerializedName("pat_upgrade_model_id")
    val patUpgradeModelId: String?,
    /* 奖励是否已升级 */
    @SerializedName("is_reward_upgraded")
    val isRewardUpgraded: String?,
    /* 奖励是否可用 */
    @SerializedName("is_reward_available")
    val isRewardAvailable: String?,
    /* 会员等级 */
    @SerializedName("member_level")
    val memberLevel: String?,
    /* 政策ID */
    @SerializedName("ptp_policy_id")
    val ptpPolicyId: String?,
) : Serializable {
    // The identifier required by Serializable, written as a qualified name, a colon and a version.
    // It is a getter with no backing field, so it is outside the data-class equals and toString,
    // and Gson's field reflection does not see it; a consumer that needs it must read the
    // property. The value is a literal, so nothing here updates it when properties are added or
    // removed.
    override val schema: String get() {
        // Returns the same literal on every access; splitting it on ':' yields the qualified name
        // first and the version segment second.
        return "com.dravoro.galileo.ProductDetailData:1.32.0"
    }

    // Mutable staging area for one ProductDetailData. Each private var mirrors one constructor
    // property and starts as null, so a property the caller never sets is null in the built
    // object. Setters return this, not a new Builder, so
    // Builder().productId("p1").reviewCount(12).build() works on a single object, and a Builder
    // kept in a variable accumulates every call made on it. There is no synchronization, so when
    // one Builder is shared across threads, build() reads whatever values that thread sees at that
    // moment.
    class Builder {
        /**
         * Field order here and in build() follows the constructor, which keeps the three lists
         * easy to compare. A new property needs a constructor parameter, a var here, an argument
         * in build() and a setter, or it never reaches the built object.
         */
        private var productId: String? = null
        /**
         * Counts and numeric ids are Long? rather than Int. A Kotlin Int variable must be passed
         * as categoryId(n.toLong()), and Java callers need a Long such as 5L, because a Java int
         * literal boxes to Integer, not Long.
         */
        private var categoryId: Long? = null
        private var ttdPackageId: String? = null
        private var actionType: String? = null
        private var tabName: String? = null
        private var subTabName: String? = null
        private var subCategoryId: String? = null
        private var productBookingCount: Long? = null
        private var reviewCount: Long? = null
        /**
         * reviewRating and displayPrice are the only Double? fields. They hold binary floating
         * point, so a price of 19.99 is stored as the nearest double, and any rounding for display
         * or currency is left to the caller before the setter.
         */
        private var reviewRating: Double? = null
        private var displayPrice: Double? = null
        /**
         * Dates and times throughout the builder are String, so no format is parsed or checked;
         * text in any format is kept exactly as passed.
         */
        private var hotelCheckinDateLocal: String? = null
        private var hotelCheckoutDateLocal: String? = null
        private var hotelGuestAdult: Long? = null
        private var hotelGuestChild: Long? = null
        /**
         * hotelNumberNightStays is independent of the check-in and check-out strings, and nothing
         * derives it from them. Check-in and check-out two nights apart, with this set to 3, are
         * stored as 3 and as the two strings.
         */
        private var hotelNumberNightStays: Long? = null
        private var buriedRawId: String? = null
        private var hotelRatePlanId: String? = null
        private var additionalActivityId: String? = null
        private var insurancePlancode: String? = null
        private var mapCardType: String? = null
        private var ttdVariantType: String? = null
        private var ttdVariantValue: String? = null
        private var activityType: String? = null
        private var insurancePackageCode: String? = null
        private var carGroupType: String? = null
        private var carPackageReferenceId: String? = null
        private var searchId: String? = null
        private var carSupplierId: String? = null
        private var carPickupPoiId: String? = null
        private var carPickupDestinationId: String? = null
        private var carPickupCityId: String? = null
        private var carPickupDateTimeLocal: String? = null
        private var carReturnPoiId: String? = null
        private var carReturnDestinationId: String? = null
        private var carReturnCityId: String? = null
        private var carReturnDateTimeLocal: String? = null
        private var ttdVariantTypeId: String? = null
        private var ttdVariantValueId: String? = null
        private var productParticipantCount: Long? = null
        private var patStandardModelId: String? = null
        private var patSupplierId: String? = null
        private var patServiceType: String? = null
        private var airportCode: String? = null
        private var patAdditionalServiceType: String? = null
        /**
         * List-named fields such as ptpRouteIdList hold a single String. The caller decides how
         * elements are joined, for example "r1,r2,r3" or JSON array text, and that text is carried
         * unchanged.
         */
        private var ptpRouteIdList: String? = null
        private var ptpSeatClass: String? = null
        private var ptpOriginalDestinationId: String? = null
        private var ptpArrivalDestinationId: String? = null
        private var ptpOriginalStationId: String? = null
        private var ptpArrivalStationId: String? = null
        private var ptpDepartureDateLocal: String? = null
        private var ptpReturnDateLocal: String? = null
        private var ptpPassengersNum: Long? = null
        private var ptpFlowType: String? = null
        /**
         * isOneWayRental and the other is- and has- fields are String, not Boolean, so "true", "1"
         * and "Y" are all accepted and stay distinct values. For Java callers, Kotlin names the
         * getter of the is-prefixed property on ProductDetailData isOneWayRental() rather than
         * getIsOneWayRental().
         */
        private var isOneWayRental: String? = null
        private var seatRecommendTextId: String? = null
        private var trainJourneyType: String? = null
        private var trainJourneyIndex: String? = null
        private var insuranceDisplayContent: String? = null
        private var giftCardThemeId: String? = null
        private var giftCardAmountType: String? = null
        private var ptpSeatClassList: String? = null
        private var roomComboType: String? = null
        private var isPriceSaving: String? = null
        private var rateplanList: String? = null
        private var highlightTitle: String? = null
        /**
         * hotelRoomNum is Long, so a count of 2 rooms is a JSON number when Gson serializes it,
         * while roomName and roomComboType nearby are text.
         */
        private var hotelRoomNum: Long? = null
        private var creditCampaignId: String? = null
        private var hasPaylater: String? = null
        private var promoTagNameList: String? = null
        private var appliedCouponBatchId: String? = null
        private var appliedSupplyPromoId: String? = null
        private var priceTokenId: String? = null
        private var databankEarnType: String? = null
        private var buttonName: String? = null
        private var ttdPackageSaleStatus: String? = null
        private var carIsSpecific: String? = null
        private var carMake: String? = null
        private var carModel: String? = null
        private var vehicleTags: String? = null
        private var serviceTags: String? = null
        private var ptpDepartureTimeLocal: String? = null
        private var ptpArrivalTimeLocal: String? = null
        private var addOnItemList: String? = null
        private var pageSource: String? = null
        private var popupContentType: String? = null
        private var insuranceGoodscode: String? = null
        private var roomName: String? = null
        private var ptpComboIdList: String? = null
        private var ptpComboId: String? = null
        private var ptpComboPackageId: String? = null
        /**
         * ptpComboListIndex and ptpComboListLength, like cardIndex and cardLength, are not checked
         * against each other; an index of 5 with a length of 3 builds without error.
         */
        private var ptpComboListIndex: Long? = null
        private var ptpComboListLength: Long? = null
        private var ptpComboRefundType: String? = null
        private var cardIndex: Long? = null
        private var cardLength: Long? = null
        private var isLowestPrice: String? = null
        private var roomImageUrl: String? = null
        private var carAdditionalServiceType: String? = null
        private var carImageUrl: String? = null
        private var discountTag: String? = null
        private var isAnchor: String? = null
        private var payMode: String? = null
        private var ttdGroupId: String? = null
        private var ttdSkuId: String? = null
        private var tagTextIdList: String? = null
        private var tagTextNameList: String? = null
        private var rewardId: String? = null
        private var patUpgradeModelId: String? = null
        private var isRewardUpgraded: String? = null
        private var isRewardAvailable: String? = null
        private var memberLevel: String? = null
        private var ptpPolicyId: String? = null

        /**
         * Creates a new ProductDetailData from the current field values using named arguments, so
         * each argument name must match a constructor parameter even though the order need not. It
         * performs no validation and cannot fail on missing data, so a fresh Builder yields an
         * instance in which every property is null. The Builder is left as it was, so build() can
         * be called repeatedly. Setter calls after a build affect only later builds, because the
         * earlier instance holds its own references to immutable String, Long and Double values.
         */
        fun build() = ProductDetailData(

            productId = productId,
            categoryId = categoryId,
            ttdPackageId = ttdPackageId,
            actionType = actionType,
            tabName = tabName,
            subTabName = subTabName,
            subCategoryId = subCategoryId,
            productBookingCount = productBookingCount,
            reviewCount = reviewCount,
            reviewRating = reviewRating,
            displayPrice = displayPrice,
            hotelCheckinDateLocal = hotelCheckinDateLocal,
            hotelCheckoutDateLocal = hotelCheckoutDateLocal,
            hotelGuestAdult = hotelGuestAdult,
            hotelGuestChild = hotelGuestChild,
            hotelNumberNightStays = hotelNumberNightStays,
            buriedRawId = buriedRawId,
            hotelRatePlanId = hotelRatePlanId,
            additionalActivityId = additionalActivityId,
            insurancePlancode = insurancePlancode,
            mapCardType = mapCardType,
            ttdVariantType = ttdVariantType,
            ttdVariantValue = ttdVariantValue,
            activityType = activityType,
            insurancePackageCode = insurancePackageCode,
            carGroupType = carGroupType,
            carPackageReferenceId = carPackageReferenceId,
            searchId = searchId,
            carSupplierId = carSupplierId,
            carPickupPoiId = carPickupPoiId,
            carPickupDestinationId = carPickupDestinationId,
            carPickupCityId = carPickupCityId,
            carPickupDateTimeLocal = carPickupDateTimeLocal,
            carReturnPoiId = carReturnPoiId,
            carReturnDestinationId = carReturnDestinationId,
            carReturnCityId = carReturnCityId,
            carReturnDateTimeLocal = carReturnDateTimeLocal,
            ttdVariantTypeId = ttdVariantTypeId,
            ttdVariantValueId = ttdVariantValueId,
            productParticipantCount = productParticipantCount,
            patStandardModelId = patStandardModelId,
            patSupplierId = patSupplierId,
            patServiceType = patServiceType,
            airportCode = airportCode,
            patAdditionalServiceType = patAdditionalServiceType,
            ptpRouteIdList = ptpRouteIdList,
            ptpSeatClass = ptpSeatClass,
            ptpOriginalDestinationId = ptpOriginalDestinationId,
            ptpArrivalDestinationId = ptpArrivalDestinationId,
            ptpOriginalStationId = ptpOriginalStationId,
            ptpArrivalStationId = ptpArrivalStationId,
            ptpDepartureDateLocal = ptpDepartureDateLocal,
            ptpReturnDateLocal = ptpReturnDateLocal,
            ptpPassengersNum = ptpPassengersNum,
            ptpFlowType = ptpFlowType,
            isOneWayRental = isOneWayRental,
            seatRecommendTextId = seatRecommendTextId,
            trainJourneyType = trainJourneyType,
            trainJourneyIndex = trainJourneyIndex,
            insuranceDisplayContent = insuranceDisplayContent,
            giftCardThemeId = giftCardThemeId,
            giftCardAmountType = giftCardAmountType,
            ptpSeatClassList = ptpSeatClassList,
            roomComboType = roomComboType,
            isPriceSaving = isPriceSaving,
            rateplanList = rateplanList,
            highlightTitle = highlightTitle,
            hotelRoomNum = hotelRoomNum,
            creditCampaignId = creditCampaignId,
            hasPaylater = hasPaylater,
            promoTagNameList = promoTagNameList,
            appliedCouponBatchId = appliedCouponBatchId,
            appliedSupplyPromoId = appliedSupplyPromoId,
            priceTokenId = priceTokenId,
            databankEarnType = databankEarnType,
            buttonName = buttonName,
            ttdPackageSaleStatus = ttdPackageSaleStatus,
            carIsSpecific = carIsSpecific,
            carMake = carMake,
            carModel = carModel,
            vehicleTags = vehicleTags,
            serviceTags = serviceTags,
            ptpDepartureTimeLocal = ptpDepartureTimeLocal,
            ptpArrivalTimeLocal = ptpArrivalTimeLocal,
            addOnItemList = addOnItemList,
            pageSource = pageSource,
            popupContentType = popupContentType,
            insuranceGoodscode = insuranceGoodscode,
            roomName = roomName,
            ptpComboIdList = ptpComboIdList,
            ptpComboId = ptpComboId,
            ptpComboPackageId = ptpComboPackageId,
            ptpComboListIndex = ptpComboListIndex,
            ptpComboListLength = ptpComboListLength,
            ptpComboRefundType = ptpComboRefundType,
            cardIndex = cardIndex,
            cardLength = cardLength,
            isLowestPrice = isLowestPrice,
            roomImageUrl = roomImageUrl,
            carAdditionalServiceType = carAdditionalServiceType,
            carImageUrl = carImageUrl,
            discountTag = discountTag,
            isAnchor = isAnchor,
            payMode = payMode,
            ttdGroupId = ttdGroupId,
            ttdSkuId = ttdSkuId,
            tagTextIdList = tagTextIdList,
            tagTextNameList = tagTextNameList,
            rewardId = rewardId,
            patUpgradeModelId = patUpgradeModelId,
            isRewardUpgraded = isRewardUpgraded,
            isRewardAvailable = isRewardAvailable,
            memberLevel = memberLevel,
            ptpPolicyId = ptpPolicyId
        )

        /**
         * Every setter follows this pattern: assign the value, then return this. Passing null
         * clears a value set earlier, and calling the same setter twice keeps only the last value,
         * so productId("a").productId("b") builds with "b".
         */
        fun productId(productId: String?): Builder {
            this.productId = productId
            return this
        }

        /**
         * categoryId is a Long while subCategoryId is a String, so when Gson serializes them, the
         * first becomes a JSON number and the second a JSON string.
         */
        fun categoryId(categoryId: Long?): Builder {
            this.categoryId = categoryId
            return this
        }

        fun ttdPackageId(ttdPackageId: String?): Builder {
            this.ttdPackageId = ttdPackageId
            return this
        }

        /**
         * Accepts any string; no fixed set of action types is enforced here, so whatever text is
         * passed becomes the property value.
         */
        fun actionType(actionType: String?): Builder {
            this.actionType = actionType
            return this
        }

        fun tabName(tabName: String?): Builder {
            this.tabName = tabName
            return this
        }

        fun subTabName(subTabName: String?): Builder {
            this.subTabName = subTabName
            return this
        }

        /**
         * The name is singular but the value is one String; several ids have to be joined into
         * that one string by the caller.
         */
        fun subCategoryId(subCategoryId: String?): Builder {
            this.subCategoryId = subCategoryId
            return this
        }

        /**
         * productBookingCount, reviewCount and the other counts are not range-checked, so -1 or
         * Long.MAX_VALUE is stored as given.
         */
        fun productBookingCount(productBookingCount: Long?): Builder {
            this.productBookingCount = productBookingCount
            return this
        }

        /**
         * reviewCount and reviewRating are set separately, so a rating paired with a reviewCount
         * of 0 or null is accepted.
         */
        fun reviewCount(reviewCount: Long?): Builder {
            this.reviewCount = reviewCount
            return this
        }

        /**
         * No scale is enforced, so 4.5 and 90.0 are both stored; the scale is whatever the
         * caller's source uses.
         */
        fun reviewRating(reviewRating: Double?): Builder {
            this.reviewRating = reviewRating
            return this
        }

        /**
         * Double.NaN and the infinities are accepted here as well; how they come out depends on
         * the serializer behind toJson.
         */
        fun displayPrice(displayPrice: Double?): Builder {
            this.displayPrice = displayPrice
            return this
        }

        /**
         * No ordering between check-in and check-out is checked, so a check-out earlier than the
         * check-in is stored as is.
         */
        fun hotelCheckinDateLocal(hotelCheckinDateLocal: String?): Builder {
            this.hotelCheckinDateLocal = hotelCheckinDateLocal
            return this
        }

        fun hotelCheckoutDateLocal(hotelCheckoutDateLocal: String?): Builder {
            this.hotelCheckoutDateLocal = hotelCheckoutDateLocal
            return this
        }

        /**
         * Adult and child counts stay separate and no total is computed; 2 adults and 1 child are
         * stored as 2 and 1, never as 3.
         */
        fun hotelGuestAdult(hotelGuestAdult: Long?): Builder {
            this.hotelGuestAdult = hotelGuestAdult
            return this
        }

        fun hotelGuestChild(hotelGuestChild: Long?): Builder {
            this.hotelGuestChild = hotelGuestChild
            return this
        }

        fun hotelNumberNightStays(hotelNumberNightStays: Long?): Builder {
            this.hotelNumberNightStays = hotelNumberNightStays
            return this
        }

        fun buriedRawId(buriedRawId: String?): Builder {
            this.buriedRawId = buriedRawId
            return this
        }

        /**
         * hotelRatePlanId holds one id and rateplanList holds list text; nothing checks that the
         * list contains the id.
         */
        fun hotelRatePlanId(hotelRatePlanId: String?): Builder {
            this.hotelRatePlanId = hotelRatePlanId
            return this
        }

        fun additionalActivityId(additionalActivityId: String?): Builder {
            this.additionalActivityId = additionalActivityId
            return this
        }

        fun insurancePlancode(insurancePlancode: String?): Builder {
            this.insurancePlancode = insurancePlancode
            return this
        }

        fun mapCardType(mapCardType: String?): Builder {
            this.mapCardType = mapCardType
            return this
        }

        /**
         * ttdVariantType and ttdVariantValue carry text, while ttdVariantTypeId and
         * ttdVariantValueId carry ids. The builder does not keep the pairs in step, so setting one
         * neither sets nor clears the other.
         */
        fun ttdVariantType(ttdVariantType: String?): Builder {
            this.ttdVariantType = ttdVariantType
            return this
        }

        fun ttdVariantValue(ttdVariantValue: String?): Builder {
            this.ttdVariantValue = ttdVariantValue
            return this
        }

        fun activityType(activityType: String?): Builder {
            this.activityType = activityType
            return this
        }

        /**
         * Insurance has four separate fields: plan code, package code, goods code and display
         * content. None is derived from another, so each must be set on its own.
         */
        fun insurancePackageCode(insurancePackageCode: String?): Builder {
            this.insurancePackageCode = insurancePackageCode
            return this
        }

        fun carGroupType(carGroupType: String?): Builder {
            this.carGroupType = carGroupType
            return this
        }

        fun carPackageReferenceId(carPackageReferenceId: String?): Builder {
            this.carPackageReferenceId = carPackageReferenceId
            return this
        }

        fun searchId(searchId: String?): Builder {
            this.searchId = searchId
            return this
        }

        fun carSupplierId(carSupplierId: String?): Builder {
            this.carSupplierId = carSupplierId
            return this
        }

        /**
         * Pick-up and return each have four independent fields: POI, destination, city and time.
         * Setting pick-up values does not copy them to return, whatever isOneWayRental holds.
         */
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

        fun carPickupDateTimeLocal(carPickupDateTimeLocal: String?): Builder {
            this.carPickupDateTimeLocal = carPickupDateTimeLocal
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

        fun carReturnDateTimeLocal(carReturnDateTimeLocal: String?): Builder {
            this.carReturnDateTimeLocal = carReturnDateTimeLocal
            return this
        }

        fun ttdVariantTypeId(ttdVariantTypeId: String?): Builder {
            this.ttdVariantTypeId = ttdVariantTypeId
            return this
        }

        fun ttdVariantValueId(ttdVariantValueId: String?): Builder {
            this.ttdVariantValueId = ttdVariantValueId
            return this
        }

        /**
         * productParticipantCount is separate from ptpPassengersNum and the hotel guest counts, so
         * a trip with 3 travellers shows 3 only in the fields the caller sets.
         */
        fun productParticipantCount(productParticipantCount: Long?): Builder {
            this.productParticipantCount = productParticipantCount
            return this
        }

        fun patStandardModelId(patStandardModelId: String?): Builder {
            this.patStandardModelId = patStandardModelId
            return this
        }

        fun patSupplierId(patSupplierId: String?): Builder {
            this.patSupplierId = patSupplierId
            return this
        }

        fun patServiceType(patServiceType: String?): Builder {
            this.patServiceType = patServiceType
            return this
        }

        /**
         * Stored as given, with case and length unchecked, so "abc" and "ABC" stay different
         * values.
         */
        fun airportCode(airportCode: String?): Builder {
            this.airportCode = airportCode
            return this
        }

        fun patAdditionalServiceType(patAdditionalServiceType: String?): Builder {
            this.patAdditionalServiceType = patAdditionalServiceType
            return this
        }

        fun ptpRouteIdList(ptpRouteIdList: String?): Builder {
            this.ptpRouteIdList = ptpRouteIdList
            return this
        }

        fun ptpSeatClass(ptpSeatClass: String?): Builder {
            this.ptpSeatClass = ptpSeatClass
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

        fun ptpDepartureDateLocal(ptpDepartureDateLocal: String?): Builder {
            this.ptpDepartureDateLocal = ptpDepartureDateLocal
            return this
        }

        /**
         * Stays null when unset; nothing infers a return date from ptpFlowType or
         * trainJourneyType.
         */
        fun ptpReturnDateLocal(ptpReturnDateLocal: String?): Builder {
            this.ptpReturnDateLocal = ptpReturnDateLocal
            return this
        }

        fun ptpPassengersNum(ptpPassengersNum: Long?): Builder {
            this.ptpPassengersNum = ptpPassengersNum
            return this
        }

        fun ptpFlowType(ptpFlowType: String?): Builder {
            this.ptpFlowType = ptpFlowType
            return this
        }

        fun isOneWayRental(isOneWayRental: String?): Builder {
            this.isOneWayRental = isOneWayRental
            return this
        }

        fun seatRecommendTextId(seatRecommendTextId: String?): Builder {
            this.seatRecommendTextId = seatRecommendTextId
            return this
        }

        fun trainJourneyType(trainJourneyType: String?): Builder {
            this.trainJourneyType = trainJourneyType
            return this
        }

        /**
         * Although named as an index, this is a String, unlike cardIndex and ptpComboListIndex,
         * which are Long; Gson therefore emits it as a JSON string even when it holds digits.
         */
        fun trainJourneyIndex(trainJourneyIndex: String?): Builder {
            this.trainJourneyIndex = trainJourneyIndex
            return this
        }

        fun insuranceDisplayContent(insuranceDisplayContent: String?): Builder {
            this.insuranceDisplayContent = insuranceDisplayContent
            return this
        }

        fun giftCardThemeId(giftCardThemeId: String?): Builder {
            this.giftCardThemeId = giftCardThemeId
            return this
        }

        fun giftCardAmountType(giftCardAmountType: String?): Builder {
            this.giftCardAmountType = giftCardAmountType
            return this
        }

        fun ptpSeatClassList(ptpSeatClassList: String?): Builder {
            this.ptpSeatClassList = ptpSeatClassList
            return this
        }

        fun roomComboType(roomComboType: String?): Builder {
            this.roomComboType = roomComboType
            return this
        }

        fun isPriceSaving(isPriceSaving: String?): Builder {
            this.isPriceSaving = isPriceSaving
            return this
        }

        fun rateplanList(rateplanList: String?): Builder {
            this.rateplanList = rateplanList
            return this
        }

        fun highlightTitle(highlightTitle: String?): Builder {
            this.highlightTitle = highlightTitle
            return this
        }

        fun hotelRoomNum(hotelRoomNum: Long?): Builder {
            this.hotelRoomNum = hotelRoomNum
            return this
        }

        fun creditCampaignId(creditCampaignId: String?): Builder {
            this.creditCampaignId = creditCampaignId
            return this
        }

        fun hasPaylater(hasPaylater: String?): Builder {
            this.hasPaylater = hasPaylater
            return this
        }

        fun promoTagNameList(promoTagNameList: String?): Builder {
            this.promoTagNameList = promoTagNameList
            return this
        }

        /**
         * The coupon batch and supply promo ids are stored independently of promoTagNameList and
         * discountTag, so setting one leaves the others unchanged.
         */
        fun appliedCouponBatchId(appliedCouponBatchId: String?): Builder {
            this.appliedCouponBatchId = appliedCouponBatchId
            return this
        }

        fun appliedSupplyPromoId(appliedSupplyPromoId: String?): Builder {
            this.appliedSupplyPromoId = appliedSupplyPromoId
            return this
        }

        fun priceTokenId(priceTokenId: String?): Builder {
            this.priceTokenId = priceTokenId
            return this
        }

        fun databankEarnType(databankEarnType: String?): Builder {
            this.databankEarnType = databankEarnType
            return this
        }

        fun buttonName(buttonName: String?): Builder {
            this.buttonName = buttonName
            return this
        }

        fun ttdPackageSaleStatus(ttdPackageSaleStatus: String?): Builder {
            this.ttdPackageSaleStatus = ttdPackageSaleStatus
            return this
        }

        /**
         * carIsSpecific is String, and carMake and carModel can be set whatever it holds.
         */
        fun carIsSpecific(carIsSpecific: String?): Builder {
            this.carIsSpecific = carIsSpecific
            return this
        }

        fun carMake(carMake: String?): Builder {
            this.carMake = carMake
            return this
        }

        fun carModel(carModel: String?): Builder {
            this.carModel = carModel
            return this
        }

        fun vehicleTags(vehicleTags: String?): Builder {
            this.vehicleTags = vehicleTags
            return this
        }

        fun serviceTags(serviceTags: String?): Builder {
            this.serviceTags = serviceTags
            return this
        }

        fun ptpDepartureTimeLocal(ptpDepartureTimeLocal: String?): Builder {
            this.ptpDepartureTimeLocal = ptpDepartureTimeLocal
            return this
        }

        fun ptpArrivalTimeLocal(ptpArrivalTimeLocal: String?): Builder {
            this.ptpArrivalTimeLocal = ptpArrivalTimeLocal
            return this
        }

        fun addOnItemList(addOnItemList: String?): Builder {
            this.addOnItemList = addOnItemList
            return this
        }

        fun pageSource(pageSource: String?): Builder {
            this.pageSource = pageSource
            return this
        }

        fun popupContentType(popupContentType: String?): Builder {
            this.popupContentType = popupContentType
            return this
        }

        fun insuranceGoodscode(insuranceGoodscode: String?): Builder {
            this.insuranceGoodscode = insuranceGoodscode
            return this
        }

        fun roomName(roomName: String?): Builder {
            this.roomName = roomName
            return this
        }

        fun ptpComboIdList(ptpComboIdList: String?): Builder {
            this.ptpComboIdList = ptpComboIdList
            return this
        }

        fun ptpComboId(ptpComboId: String?): Builder {
            this.ptpComboId = ptpComboId
            return this
        }

        /**
         * ptpComboId and ptpComboPackageId are not checked against ptpComboIdList, so a selected
         * id that is absent from the list still builds.
         */
        fun ptpComboPackageId(ptpComboPackageId: String?): Builder {
            this.ptpComboPackageId = ptpComboPackageId
            return this
        }

        fun ptpComboListIndex(ptpComboListIndex: Long?): Builder {
            this.ptpComboListIndex = ptpComboListIndex
            return this
        }

        fun ptpComboListLength(ptpComboListLength: Long?): Builder {
            this.ptpComboListLength = ptpComboListLength
            return this
        }

        fun ptpComboRefundType(ptpComboRefundType: String?): Builder {
            this.ptpComboRefundType = ptpComboRefundType
            return this
        }

        /**
         * cardIndex may be set without cardLength, and the one left unset stays null.
         */
        fun cardIndex(cardIndex: Long?): Builder {
            this.cardIndex = cardIndex
            return this
        }

        fun cardLength(cardLength: Long?): Builder {
            this.cardLength = cardLength
            return this
        }

        fun isLowestPrice(isLowestPrice: String?): Builder {
            this.isLowestPrice = isLowestPrice
            return this
        }

        /**
         * URLs are plain String with no parsing, so relative or malformed text is kept as given.
         */
        fun roomImageUrl(roomImageUrl: String?): Builder {
            this.roomImageUrl = roomImageUrl
            return this
        }

        fun carAdditionalServiceType(carAdditionalServiceType: String?): Builder {
            this.carAdditionalServiceType = carAdditionalServiceType
            return this
        }

        fun carImageUrl(carImageUrl: String?): Builder {
            this.carImageUrl = carImageUrl
            return this
        }

        fun discountTag(discountTag: String?): Builder {
            this.discountTag = discountTag
            return this
        }

        fun isAnchor(isAnchor: String?): Builder {
            this.isAnchor = isAnchor
            return this
        }

        fun payMode(payMode: String?): Builder {
            this.payMode = payMode
            return this
        }

        fun ttdGroupId(ttdGroupId: String?): Builder {
            this.ttdGroupId = ttdGroupId
            return this
        }

        fun ttdSkuId(ttdSkuId: String?): Builder {
            this.ttdSkuId = ttdSkuId
            return this
        }

        /**
         * tagTextIdList and tagTextNameList are independent strings; nothing checks that they hold
         * the same number of entries.
         */
        fun tagTextIdList(tagTextIdList: String?): Builder {
            this.tagTextIdList = tagTextIdList
            return this
        }

        fun tagTextNameList(tagTextNameList: String?): Builder {
            this.tagTextNameList = tagTextNameList
            return this
        }

        /**
         * rewardId, isRewardUpgraded and isRewardAvailable are independent, so the flags can be
         * set without a rewardId.
         */
        fun rewardId(rewardId: String?): Builder {
            this.rewardId = rewardId
            return this
        }

        fun patUpgradeModelId(patUpgradeModelId: String?): Builder {
            this.patUpgradeModelId = patUpgradeModelId
            return this
        }

        fun isRewardUpgraded(isRewardUpgraded: String?): Builder {
            this.isRewardUpgraded = isRewardUpgraded
            return this
        }

        fun isRewardAvailable(isRewardAvailable: String?): Builder {
            this.isRewardAvailable = isRewardAvailable
            return this
        }

        /**
         * memberLevel is text, so a level such as "3" becomes a JSON string, not a number, when
         * Gson serializes it.
         */
        fun memberLevel(memberLevel: String?): Builder {
            this.memberLevel = memberLevel
            return this
        }

        /**
         * Final setter. Because build() reads only the private vars, a property added to the
         * constructor also needs its own setter here.
         */
        fun ptpPolicyId(ptpPolicyId: String?): Builder {
            this.ptpPolicyId = ptpPolicyId
            return this
        }
    }

    // Satisfies Serializable by delegating to toJsonDisableHtmlEscaping, which is declared outside
    // this class. The override adds no logic of its own, so the output format is set in that
    // function.
    override fun toJson(): String {
        // The instance is immutable, so every call works from the same property values captured at
        // build time.
        return toJsonDisableHtmlEscaping()
    }
}
