/*
 * Declares the Retrofit endpoints for hotel vouchers, along with the Gson wire types they send and
 * receive. The endpoints cover voucher detail, settlement, booking, refund price, refund reasons,
 * refund apply and refund history. The query endpoints take string maps, which the two nested
 * param helpers build from HotelVoucherBookingModel request objects. Each response type extends
 * BaseResponseBean and wraps a nullable result whose toModel or toModule turns nullable wire
 * fields into external model objects, mostly by replacing missing strings with empty text and
 * dropping null list entries. The settlement result carries a shopping cart guid and voucher
 * token, and the booking request sends fields with those same names.
 */
package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.hotel_external.bean.HotelLabel
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.dravoro.R
import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.appContext
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.dravoro.hotel_external.bean.EventDetail
import com.dravoro.hotel_external.bean.EventTag
import com.dravoro.hotel_external.bean.HotelPolicyItem
import com.ralvonex.modules.hotel.voucher_package.extermal.model.AssetVoucherInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelContentDes
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelPackageInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelRateBenefit
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelTravellerInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherApplyRefund
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherPolicyInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundMessage
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundPriceInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundUnitInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.OrderStatus
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherHotelInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherRateInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherSettlementInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo

/**
 * Each method returns its response bean directly rather than a Call, so how a call runs and how
 * errors surface depend on the Retrofit instance and call adapter that create this interface.
 */
interface IHotelVoucherRpcService {

    /**
     * The body is serialized with the JSON names declared in BookingHotelVoucherRpcRequest; the
     * reply's result converts to OrderStatus through Result.toModel.
     */
    @POST("/v2/hotelapiserv/voucher/order/create")
    fun postHotelVoucherBooking(@Body body: BookingHotelVoucherRpcRequest): BookingHotelVoucherRpcResponse

    /**
     * The body is normally produced by VoucherRefundApplyRpcRequest.fromModel; the reply's result
     * converts to HotelVoucherApplyRefund.
     */
    @POST("/v1/hotelapiserv/order/refund/apply")
    fun postVoucherRefundApply(@Body body: VoucherRefundApplyRpcRequest): VoucherRefundApplyRpcResponse

    /**
     * Whatever string the caller passes as refundId goes out as the order_no query parameter; the
     * reply is a list of refund history items, converted by
     * VoucherRefundDetailRpcResponse.toModel.
     */
    @GET("v1/hotelapiserv/order/refund/refundList")
    fun postVoucherRefundDetail(@Query("order_no") refundId: String): VoucherRefundDetailRpcResponse

    /**
     * The map comes from SettlementParamsCompanion.fromModel; optional keys whose model values
     * were null were never put, so they do not appear in the request.
     */
    @GET("/v2/hotelapiserv/voucher/settlement")
    fun querySettlementInfo(@QueryMap queryMap: Map<String, String>): QuerySettlementInfoRpcResponse

    /**
     * The argument named orderNo is sent under the query key ticket_guid; the reply's Result
     * converts to HotelVoucherRefundInfo.
     */
    @GET("/v1/hotelapiserv/order/refund/price")
    fun queryVoucherApplyRefundInfo(@Query("ticket_guid") orderNo: String): QueryVoucherRefundInfoRpcResponse

    /**
     * Takes no parameters; the reply is a tree of reasons in which each reason may hold child
     * reasons, converted by QueryVoucherApplyRefundRpcResponse.toModel.
     */
    @GET("/v1/hotelapiserv/order/refund/reason")
    fun queryVoucherApplyRefundReason(): QueryVoucherApplyRefundRpcResponse

    /**
     * The map comes from HotelVoucherParams.fromModel and always carries four keys; the reply's
     * result converts to HotelVoucherDetail.
     */
    @GET("/v2/hotelapiserv/voucher/detail")
    fun queryVoucherDetail(@QueryMap queryMap: Map<String, String>): QueryHotelVoucherInfoRpcResponse

    /**
     * Has no instance members; callers use only the fromModel function in its companion.
     */
    class HotelVoucherParams {
        companion object {
            /**
             * Puts all four keys on every call, each holding the request's value unchanged. For
             * example, a request with hotelId "H1" yields hotel_id=H1 next to supplier_id,
             * voucher_id and supplier_hotel_id. Keys are never skipped here, unlike in the
             * settlement builder.
             */
            fun fromModel(param: HotelVoucherBookingModel.QueryVoucherDetailRequest): Map<String, String> {
                val params = mutableMapOf<String, String>()

                params["supplier_id"] = param.supplierId
                params["hotel_id"] = param.hotelId
                params["voucher_id"] = param.voucherId
                params["supplier_hotel_id"] = param.supplierHotelId

                return params
            }
        }
    }

    /**
     * Like HotelVoucherParams, this class exists only to hold the settlement query builder in its
     * companion.
     */
    class SettlementParamsCompanion {
        companion object {
            /**
             * Builds the settlement query map with apply, so the map is returned after the last
             * put. Nullable model fields are added only when non-null. The use_credit,
             * voucher_num, voucher_id, hotel_id and last_use_credit keys are always present.
             */
            fun fromModel(param: HotelVoucherBookingModel.QuerySettlementInfoRequest) = mutableMapOf<String, String>().apply {
                // A null shopping cart id leaves shoppingcart_guid out entirely rather than
                // sending an empty value.
                param.shoppingCartId?.let { put("shoppingcart_guid", it) }
                param.couponCode?.let { put("coupon_code", it) }
                param.giftCardId?.let { put("giftcard_guid", it) }
                // The Boolean becomes "1" or "0", so useCredit = true is sent as use_credit=1.
                put("use_credit", if (param.useCredit) "1" else "0")
                param.currency?.let { put("currency", it) }
                // The count is sent as its decimal text, so a voucherNum of 3 becomes
                // voucher_num=3.
                put("voucher_num", param.voucherNum.toString())
                put("voucher_id", param.voucherId)
                put("hotel_id", param.hotelId)
                // The model field lastUseCouponCode is sent under the key
                // last_use_coupon_discount, and only when it is non-null.
                param.lastUseCouponCode?.let { put("last_use_coupon_discount", it) }
                // Sent on every call, as the toString of lastUseCredits.
                put("last_use_credit", param.lastUseCredits.toString())
                // The giftcard amount is sent only when it is present.
                param.lastUseGiftAmount?.let { put("last_use_giftcard_amount", it) }
// 支付参数 begin
                val paymentGateway = if (GoogleServiceUtils.isGooglePayEnable) listOf("paywithgoogle") else null
                // paymentGateway is null unless GoogleServiceUtils.isGooglePayEnable is true, so
                // the payment_gateway key is added only in that case.
                if (paymentGateway != null) {
                    // joinToString with "[" and "]" wraps the joined list, so the single entry
                    // becomes the text [paywithgoogle].
                    put("payment_gateway", paymentGateway.joinToString(",", "[", "]"))
                }
// 支付参数 end
            }


        }
    }

    /**
     * Wire form of a label tag. Every field is nullable, because any of them may be missing from
     * the JSON.
     */
    data class Tag(
            @SerializedName("type")
            val type: String?,
            @SerializedName("tag_name")
            val tagName: String?,
            @SerializedName("icon_url")
            val iconUrl: String?,
            @SerializedName("bg_color")
            val bgColor: String?,
            @SerializedName("text_color")
            val textColor: String?
    ) {
        /**
         * Missing type, name or icon become empty strings. Both colors go through
         * RpcValueConverter.parseColor. The arguments are positional, so text color is passed
         * before background color, which is the reverse of the field order above.
         */
        fun toModel(): HotelLabel {
            return HotelLabel(
                    type ?: "",
                    tagName ?: "",
                    iconUrl ?: "",
                    RpcValueConverter.parseColor(textColor),
                    RpcValueConverter.parseColor(bgColor)
            )
        }
    }

    /**
     * Response of the voucher detail endpoint; result stays null when the JSON lacks it, so
     * callers must handle a null result before calling toModel.
     */
    data class QueryHotelVoucherInfoRpcResponse(
            @SerializedName("result")
            val result: Result?
    ) : BaseResponseBean() {
        /**
         * Groups the five sections of the voucher detail, each of which may be absent
         * independently.
         */
        data class Result(
                @SerializedName("base_info")
                val baseInfo: BaseInfo?,
                @SerializedName("package_info")
                val packageInfo: PackageInfo?,
                @SerializedName("policy_info")
                val policyInfo: PolicyInfo?,
                @SerializedName("hotel_info")
                val hotelInfo: HotelInfo?,
                @SerializedName("rate_info")
                val rateInfo: RateInfo?
        ) {

            /**
             * Identifiers, name, images and tags of the voucher itself.
             */
            data class BaseInfo(
                    @SerializedName("hotel_id")
                    val hotelId: String?,
                    @SerializedName("supplier_id")
                    val supplierId: String?,
                    @SerializedName("supplier_hotel_id")
                    val supplierHotelId: String?,
                    @SerializedName("voucher_id")
                    val voucherId: String?,
                    @SerializedName("rate_plan_id")
                    val ratePlanId: String?,
                    @SerializedName("name")
                    val name: String?,
                    @SerializedName("image_list")
                    val imageList: List<String?>?,
                    @SerializedName("image_count")
                    val imageCount: Int?,
                    @SerializedName("tag_list")
                    val tagList: List<Tag?>?
            ) {
                /**
                 * Missing strings become empty and null image URLs are filtered out. The count
                 * goes through RpcValueConverter.toIntOrZero. Null tags are skipped by mapNotNull;
                 * for example, a tag_list of [tagA, null] yields one HotelLabel.
                 */
                fun toModel(): HotelVoucherInfo {
                    return HotelVoucherInfo(
                            hotelId ?: "",
                            supplierId ?: "",
                            supplierHotelId ?: "",
                            voucherId ?: "",
                            ratePlanId ?: "",
                            name ?: "",
                            imageList?.filterNotNull() ?: emptyList(),
                            RpcValueConverter.toIntOrZero(imageCount),
                            tagList?.mapNotNull { it?.toModel() } ?: emptyList()
                    )
                }
            }

            /**
             * Room and package contents; nights arrives as a string and is passed on as text.
             */
            data class PackageInfo(
                @SerializedName("id") val id: String?,
                @SerializedName("room_id") val roomId: String?,
                @SerializedName("room_name") val roomName: String?,
                @SerializedName("nights") val nights: String?,
                @SerializedName("rate_content_list") val rateContentList: List<RateContent?>?,
                @SerializedName("room_image_list") val roomImageList: List<String?>?,
                @SerializedName("rate_benefit_list") val rateBenefitList: List<RateBenefit?>?,
                @SerializedName("reserve_content_list") val reserveContentList: List<RateContent?>?,
            ) {
                /**
                 * Every list uses ?.mapNotNull followed by orEmpty(). A missing list and a list of
                 * only nulls therefore both end as an empty list. For example, rate_benefit_list
                 * [null, b] yields one HotelRateBenefit.
                 */
                fun toModel(): HotelPackageInfo {
                    return HotelPackageInfo(
                        id.orEmpty(),
                        roomId.orEmpty(),
                        roomName.orEmpty(),
                        nights.orEmpty(),
                        rateContentList?.mapNotNull { it?.toModel() }.orEmpty(),
                        roomImageList?.filterNotNull().orEmpty(),
                        rateBenefitList?.mapNotNull { it?.toModel() }.orEmpty(),
                        reserveContentList?.mapNotNull { it?.toModel() }.orEmpty()
                    )
                }

                /**
                 * Shared by rate_content_list and reserve_content_list.
                 */
                data class RateContent(
                    @SerializedName("name") val name: String?,
                    @SerializedName("icon_url") val iconUrl: String?,
                    @SerializedName("value") val value: String?,
                    @SerializedName("content_list") val contentList: List<String?>?,
                ) {

                    /**
                     * HotelContentDes receives only name and icon URL; value and contentList are
                     * not passed to it.
                     */
                    fun toModel(): HotelContentDes {
                        return HotelContentDes(
                            name.orEmpty(),
                            iconUrl.orEmpty(),
                        )
                    }
                }

                /**
                 * A benefit line; each of its three strings defaults to empty.
                 */
                data class RateBenefit(
                    @SerializedName("id") val id: String?,
                    @SerializedName("title") val title: String?,
                    @SerializedName("desc") val desc: String?,
                ) {
                    fun toModel(): HotelRateBenefit {
                        return HotelRateBenefit(
                            id.orEmpty(),
                            title.orEmpty(),
                            desc.orEmpty()
                        )
                    }
                }
            }

            /**
             * Holds six policy sections, each of which may be absent.
             */
            data class PolicyInfo(
                @SerializedName("cancel_policy") val cancelPolicy: VoucherPolicy?,
                @SerializedName("valid_date_policy") val validDatePolicy: VoucherPolicy?,
                @SerializedName("non_valid_date_policy") val nonValidDatePolicy: VoucherPolicy?,
                @SerializedName("booking_info_policy") val bookingInfoPolicy: VoucherPolicy?,
                @SerializedName("other_fee_policy") val otherFeePolicy: VoucherPolicy?,
                @SerializedName("free_text") val freeText: VoucherPolicy?,
            ) {

                /**
                 * Each section converts through VoucherPolicy.toModel or stays null. The arguments
                 * are positional, so freeText is passed fifth and otherFeePolicy sixth, following
                 * the HotelVoucherPolicyInfo constructor rather than the field order above.
                 */
                fun toModel(): HotelVoucherPolicyInfo {
                    return HotelVoucherPolicyInfo(
                        cancelPolicy?.toModel(),
                        validDatePolicy?.toModel(),
                        nonValidDatePolicy?.toModel(),
                        bookingInfoPolicy?.toModel(),
                        freeText?.toModel(),
                        otherFeePolicy?.toModel(),
                    )
                }
            }

            /**
             * A policy block whose content list holds PolicyContent entries;
             * QueryVoucherRefundInfoRpcResponse also uses it for its cancel policy.
             */
            data class VoucherPolicy(
                @SerializedName("title") val title: String?,
                @SerializedName("icon_url") val iconUrl: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("color") val color: String?,
                @SerializedName("style_type") val styleType: String?,
                @SerializedName("content_list") val contentList: List<PolicyContent?>?
            )  {
                /**
                 * PolicyContent refers to its own type in contentList, so policy text can nest to
                 * whatever depth the JSON holds.
                 */
                data class PolicyContent(
                    @SerializedName("title") val title: String?,
                    @SerializedName("icon_url") val iconUrl: String?,
                    @SerializedName("description") val description: String?,
                    @SerializedName("content_list") val contentList: List<PolicyContent?>?,
                    @SerializedName("color") val color: String?,
                    @SerializedName("style_type") val styleType: String?
                ) {
                    /**
                     * Converts recursively: each child converts through this same method before
                     * the parent item is built, so nesting depth follows the JSON. The description
                     * field becomes the model's detail.
                     */
                    fun toModel(): HotelPolicyItem {
                        val subList: List<HotelPolicyItem> = contentList?.mapNotNull {
                            it?.toModel()
                        } ?: emptyList()
                        // All text defaults to empty. A node without children gets an empty
                        // contentList, not null.
                        return HotelPolicyItem(
                            title = title ?: "",
                            iconUrl = iconUrl ?: "",
                            detail = description ?: "",
                            styleType = styleType ?: "",
                            color = color ?: "",
                            contentList = subList
                        )
                    }
                }
                /**
                 * Mirrors PolicyContent.toModel for the top-level block. Both produce
                 * HotelPolicyItem, so the top-level block and its children share one model type.
                 */
                fun toModel(): HotelPolicyItem {
                    val subList: List<HotelPolicyItem> = contentList?.mapNotNull {
                        it?.toModel()
                    } ?: emptyList()
                    return HotelPolicyItem(
                        title = title ?: "",
                        iconUrl = iconUrl ?: "",
                        detail = description ?: "",
                        styleType = styleType ?: "",
                        color = color ?: "",
                        contentList = subList
                    )
                }
            }

            /**
             * Hotel summary. Scores, review count and coordinates arrive as strings and stay
             * strings.
             */
            data class HotelInfo(
                @SerializedName("id") val id: String?,
                @SerializedName("name") val name: String?,
                @SerializedName("image") val image: String?,
                @SerializedName("address") val address: String?,
                @SerializedName("stay_desc") val stayDesc: String?,
                @SerializedName("avg_score") val avgScore: String?,
                @SerializedName("max_score") val maxScore: String?,
                @SerializedName("score_intro") val scoreIntro: String?,
                @SerializedName("review_count") val reviewCount: String?,
                @SerializedName("review_count_desc") val reviewCountDesc: String?,
                @SerializedName("longitude") val longitude: String?,
                @SerializedName("latitude") val latitude: String?
            ) {
                /**
                 * Every field maps by name to an empty string default; avgScore is passed as the
                 * parameter named avgscore.
                 */
                fun toModel(): VoucherHotelInfo {
                    return VoucherHotelInfo(
                        id = id ?: "",
                        name = name ?: "",
                        image = image ?: "",
                        address = address ?: "",
                        stayDesc = stayDesc ?: "",
                        avgscore = avgScore ?: "",
                        maxScore = maxScore ?: "",
                        scoreIntro = scoreIntro ?: "",
                        reviewCount = reviewCount ?: "",
                        reviewCountDesc = reviewCountDesc ?: "",
                        longitude = longitude ?: "",
                        latitude = latitude ?: ""
                    )
                }
            }

            data class RateInfo(
                @field:SerializedName("currency") val currency: String?,
                @field:SerializedName("price") val price: String?,
                @field:SerializedName("start_time") val startTime: String?,
                @field:SerializedName("end_time") val endTime: String?,
                @field:SerializedName("server_time") val serverime: String?,
                @field:SerializedName("min_quantity") val minQuantity: String?,
                @field:SerializedName("max_quantity") val maxQuantity: String?,
                @field:SerializedName("product_id") val productId: String?,
                @field:SerializedName("status") val status: Int?) {
                /**
                 * The eight strings default to empty. Status is the only numeric field and goes
                 * through RpcValueConverter.toInt. The arguments are positional, in declaration
                 * order.
                 */
                fun toModel(): VoucherRateInfo {
                    return VoucherRateInfo(
                            currency ?: "",
                            price ?: "",
                            startTime ?: "",
                            endTime ?: "",
                            serverime ?: "",
                            minQuantity ?: "",
                            maxQuantity ?: "",
                            productId ?: "",
                            RpcValueConverter.toInt(status))
                }
            }

            /**
             * Each section is converted only when present; a missing section becomes null in
             * HotelVoucherDetail rather than an empty object.
             */
            fun toModel(): HotelVoucherDetail {
                return HotelVoucherDetail(
                        baseInfo?.toModel(),
                        packageInfo?.toModel(),
                        policyInfo?.toModel(),
                        hotelInfo?.toModel(),
                        rateInfo?.toModel()
                )
            }
        }
    }

    /**
     * Response of the settlement endpoint. Its Result combines pricing, payment assets, traveller
     * data and an event coupon.
     */
    data class QuerySettlementInfoRpcResponse(
            @field:SerializedName("result")
            val result: Result?
    ) : BaseResponseBean() {

        /**
         * This class is plain rather than a data class, unlike its siblings.
         */
        class Result(
                @field:SerializedName("currency")
                val currency: String?,
                @field:SerializedName("actual_amount")
                val actualAmount: String?,
                @field:SerializedName("amount")
                val amount: String?,
                @field:SerializedName("discount")
                val discount: String?,
                @field:SerializedName("shoppingcart_guid")
                val shoppingCartGuid: String?,
                @field:SerializedName("coupon_info")
                val couponInfo: CouponInfo?,
                @field:SerializedName("credit_info")
                val creditInfo: CreditInfo?,
                @field:SerializedName("giftcard_info")
                val giftCardInfo: GiftCardInfo?,
                @field:SerializedName("saving_amount")
                val savingAmount: String?,
                @field:SerializedName("gift_card_info_list")
                val giftCardInfoList: List<Wallet?>?,
                @field:SerializedName("voucher_token")
                val voucherToken: String?,
                @field:SerializedName("sale_rate_desc")
                val saleRateDesc: String?,
                @field:SerializedName("traveller_info")
                val travellerInfo: TravellerInfo?,
                @field:SerializedName("event_coupon_detail")
                val eventCouponDetail: EventCouponDetailInfo?
        ) {
            /**
             * Coupon result for the code sent as coupon_code; message and message_code describe
             * how the coupon was applied.
             */
            data class CouponInfo(
                    @SerializedName("coupon_code")
                    val couponCode: String?,
                    @SerializedName("coupon_discount")
                    val couponDiscount: String?,
                    @SerializedName("message")
                    val message: String?,
                    @SerializedName("message_code")
                    val messageCode: String?,
                    @SerializedName("payment_restrict_desc")
                    val paymentRestrictDesc: String?
            )

            /**
             * The credit counts are Int?; toModel converts them with RpcValueConverter.toInt,
             * while the discount stays a string.
             */
            data class CreditInfo(
                    @SerializedName("applicable_credits")
                    val applicableCredits: Int?,
                    @SerializedName("credit_add_amount")
                    val creditAddAmount: Int?,
                    @SerializedName("credit_discount")
                    val creditDiscount: String?,
                    @SerializedName("credit_use_amount")
                    val creditUseAmount: Int?,
                    @SerializedName("desc")
                    val desc: String?,
                    @SerializedName("is_enable")
                    val isEnable: Int?,
                    @SerializedName("total_credits")
                    val totalCredits: Int?,
                    @SerializedName("dialog_desc")
                    val dialogDesc:String?,
                    @SerializedName("hint_desc")
                    val hintDesc:String?
            )

            /**
             * Gift card balance details; is_enable arrives as an Int and is held in the property
             * named enable.
             */
            data class GiftCardInfo(
                    @SerializedName("amount")
                    val amount: String?,
                    @SerializedName("current_amount")
                    val currentAmount: String?,
                    @SerializedName("desc")
                    val desc: String?,
                    @SerializedName("giftcard_guid")
                    val giftCardId: String?,
                    @SerializedName("is_enable")
                    val enable: Int?,
                    @SerializedName("usable_amount")
                    val usableAmount: String?,
                    @SerializedName("dialog_desc")
                    val dialogDesc:String?,
                    @SerializedName("hint_desc")
                    val hintDesc:String?
            )

            /**
             * One wallet in gift_card_info_list, which toModel turns into a settlement
             * GiftCardInfo.
             */
            data class Wallet(
                @SerializedName("wallet_guid")
                val walletId: String?,
                @SerializedName("currency")
                val currency: String?,
                @SerializedName("total_money")
                val totalMoney: String?,
                @SerializedName("pending_total_money")
                val pendingTotalMoney: String?,
                @SerializedName("color_rgb")
                val colorRgb: String?
            )

            /**
             * Traveller contact details that the settlement response pre-fills.
             */
            data class TravellerInfo(
                @SerializedName("family_name")
                val familyName: String?,
                @SerializedName("first_name")
                val firstName: String?,
                @SerializedName("mobile")
                val mobile: String?,
                @SerializedName("title")
                val title: String?,
                @SerializedName("country_code")
                val countryCode: String?,
                @SerializedName("email")
                val email: String?,
                @SerializedName("mobile_status")
                val mobileStatus: String?,
                @SerializedName("sms_open")
                val smsOpen: Int?
            ) {
                // Builds AccountInfosBean positionally and passes empty strings in the first,
                // eighth and eleventh places. The SMS flag is true only when smsOpen.toInt()
                // equals 1.
                fun toModel(): AccountInfosBean {
                    return AccountInfosBean(
                        "",
                        countryCode.orEmpty(),
                        email.orEmpty(),
                        familyName.orEmpty(),
                        firstName.orEmpty(),
                        mobile.orEmpty(),
                        title.orEmpty(),
                        "",
                        smsOpen.toInt() == 1,
                        mobileStatus.orEmpty(),
                        ""
                    )
                }
            }

            /**
             * Event promotion attached to the settlement; either part may be absent.
             */
            data class EventCouponDetailInfo(
                @SerializedName("event_detail")
                val eventDetail: EventDetailInfo?,
                @SerializedName("event_tag")
                val eventTag: EventTagInfo?
            ) {
                /**
                 * Converts each part that is present and leaves a missing part null.
                 */
                fun toModule(): EventCouponDetail {
                    return EventCouponDetail(
                        eventDetail?.toModule(),
                        eventTag?.toModule()
                    )
                }
                /**
                 * Banner content for the event; all seven strings default to empty.
                 */
                data class EventDetailInfo(
                    @SerializedName("icon")
                    val icon: String?,
                    @SerializedName("title")
                    val title: String?,
                    @SerializedName("content")
                    val content: String?,
                    @SerializedName("button_desc")
                    val buttonDesc: String?,
                    @SerializedName("bg_color")
                    val bgColor: String?,
                    @SerializedName("border_color")
                    val borderColor: String?,
                    @SerializedName("deep_link")
                    val deepLink: String?
                ) {
                    /**
                     * The fields are passed positionally in declaration order.
                     */
                    fun toModule(): EventDetail {
                        return EventDetail(
                            icon.orEmpty(),
                            title.orEmpty(),
                            content.orEmpty(),
                            buttonDesc.orEmpty(),
                            bgColor.orEmpty(),
                            borderColor.orEmpty(),
                            deepLink.orEmpty()
                        )
                    }

                }

                /**
                 * Tag styling with a left and a right background color plus text.
                 */
                data class EventTagInfo(
                    @SerializedName("bg_color_left")
                    val bgColorLeft: String?,
                    @SerializedName("bg_color_right")
                    val bgColorRight: String?,
                    @SerializedName("text_color")
                    val textColor: String?,
                    @SerializedName("text")
                    val text: String?
                ) {
                    /**
                     * Missing values become empty strings, and the order matches the declaration.
                     */
                    fun toModule(): EventTag {
                        return EventTag(
                            bgColorLeft.orEmpty(),
                            bgColorRight.orEmpty(),
                            textColor.orEmpty(),
                            text.orEmpty()
                        )
                    }
                }
            }

            /**
             * Assembles VoucherSettlementInfo from four pieces: PriceInfo, HotelTravellerInfo, the
             * wallet list and the event coupon. Missing sub-objects stay null, while missing
             * strings become empty.
             */
            fun toModel(): VoucherSettlementInfo {
                // The coupon model is built only when coupon_info is present; each of its strings
                // defaults to empty.
                val couponInfoModel = couponInfo?.let {
                    PriceInfo.CouponInfo(
                            it.couponCode ?: "",
                            it.couponDiscount ?: "",
                            it.message ?: "",
                            it.messageCode ?: "",
                            it.paymentRestrictDesc ?: "")
                }
                // The arguments are positional: the two description strings are passed before
                // isEnable and totalCredits, following the PriceInfo.CreditInfo constructor rather
                // than the field order of CreditInfo.
                val creditInfoModel = creditInfo?.let {
                    PriceInfo.CreditInfo(
                            RpcValueConverter.toInt(it.applicableCredits),
                            RpcValueConverter.toInt(it.creditAddAmount),
                            it.creditDiscount ?: "",
                            RpcValueConverter.toInt(it.creditUseAmount),
                            it.dialogDesc ?: "",
                            it.hintDesc ?: "",
                            RpcValueConverter.toInt(it.isEnable),
                            RpcValueConverter.toInt(it.totalCredits))
                }
                // The arguments are positional in the order amount, currentAmount, dialogDesc,
                // giftCardId, hintDesc, enable, usableAmount, which differs from the field order
                // of GiftCardInfo.
                val giftCardInfoModel = giftCardInfo?.let {
                    PriceInfo.GiftCardInfo(
                            it.amount ?: "",
                            it.currentAmount ?: "",
                            it.dialogDesc ?: "",
                            it.giftCardId ?: "",
                            it.hintDesc ?: "",
                            RpcValueConverter.toInt(it.enable),
                            it.usableAmount ?: "")
                }
                // A single price whose value is the total amount; the second argument is null and
                // the third and fourth are 0.
                val price = PriceInfo.PriceItem.Price(currency ?: "", null, 0, 0, amount ?: "")
                // Produces exactly one price line, labelled with the
                // hotel_api_booking_online_payment string resource. Because it reads that resource
                // through appContext, appContext must be available whenever toModel runs.
                val priceList = listOf(PriceInfo.PriceItem(null,
                        appContext.getString(R.string.hotel_api_booking_online_payment), price, null))
                // Null wallets are skipped and a missing list yields an empty one. For example,
                // two wallets plus one null give two GiftCardInfo entries.
                val giftCardList = giftCardInfoList?.filterNotNull()?.map {
                    // The fully qualified name keeps the settlement GiftCardInfo distinct from the
                    // nested GiftCardInfo class declared above.
                    com.ralvonex.modules.settlement.external.bean.GiftCardInfo(
                            it.colorRgb ?: "",
                            it.currency ?: "",
                            it.pendingTotalMoney ?: "",
                            it.totalMoney ?: "",
                            it.walletId ?: "")
                } ?: emptyList()
                // Stays null when traveller_info is absent, and HotelTravellerInfo then receives
                // null account data.
                val accountInfos: AccountInfosBean? = travellerInfo?.toModel()
                // 未传入的参数使用 PriceInfo 的默认值
                val priceInfo = PriceInfo(
                        couponInfoModel,
                        creditInfoModel,
                        currency ?: "",
                        giftCardInfoModel,
                        priceList,
                        amount ?: "",
                        actualAmount ?: "")
                // Carries shoppingCartGuid and voucherToken, which correspond to the
                // shoppingcart_guid and voucher_token fields of the booking request.
                val hotelTravellerInfo = HotelTravellerInfo(
                        accountInfos,
                        shoppingCartGuid ?: "",
                        saleRateDesc ?: "",
                        voucherToken ?: "")
                // The event coupon is converted through toModule, or stays null when absent.
                return VoucherSettlementInfo(priceInfo, hotelTravellerInfo, giftCardList,
                        eventCouponDetail?.toModule())
            }
        }
    }

    /**
     * Body of the booking call. Every field except otherFieldMap is non-null, so the caller must
     * supply them all. featureVersion defaults to "4.1" unless the caller passes another value.
     */
    data class BookingHotelVoucherRpcRequest(

            @SerializedName(value = "shoppingcart_guid")
            val shoppingCartGuid: String,

            @SerializedName(value = "voucher_token")
            val voucherToken: String,

            @SerializedName(value = "hotel_order_content")
            val hotelOrderContent: HotelOrderContent,

            @SerializedName(value = "pay_content")
            val payContent: PayContent,

            @SerializedName(value = "feature_version")
            val featureVersion: String = "4.1",

            @SerializedName(value = "other_field_map")
            val otherFieldMap: OtherFields?
    ) {

        /**
         * Order content. The voucher, hotel, room, product and rate plan identifiers are all
         * required strings, and voucherNum is an Int.
         */
        data class HotelOrderContent(

                @SerializedName(value = "supplier_id")
                val supplierId: String,

                @SerializedName(value = "contactor")
                val contacts: Contacts,

                @SerializedName(value = "voucher_id")
                val voucherId: String,

                @SerializedName(value = "hotel_id")
                val hotelId: String,

                @SerializedName(value = "voucher_num")
                val voucherNum: Int,

                @SerializedName(value = "room_id")
                val roomId: String,

                @SerializedName(value = "supplier_hotel_id")
                val supplierHotelId: String,

                @SerializedName(value = "product_id")
                val productId: String,

                @SerializedName(value = "rate_plan_id")
                val ratePlanId: String
        ) {

            /**
             * Serialized under the JSON name contactor. Only midName may be null.
             */
            data class Contacts(

                    @SerializedName(value = "first_name")
                    val firstName: String,

                    @SerializedName(value = "mid_name")
                    val midName: String?,

                    @SerializedName(value = "last_name")
                    val lastName: String,

                    @SerializedName(value = "title")
                    val title: String,

                    @SerializedName(value = "phone")
                    val phone: String,

                    @SerializedName(value = "email")
                    val email: String,

                    @SerializedName(value = "country_code")
                    val countryCode: String
            )
        }

        /**
         * Extra fields sent as other_field_map; aid may be null, while aidExtra has a default.
         */
        data class OtherFields(

                @SerializedName(value = "aid")
                val aid: String?,

                @SerializedName(value = "aid_extra")
                val aidExtra: String = ""
        )

        /**
         * Payment part of the booking. total, amount and currency are required; coupon, credit
         * flag and gift card are optional strings.
         */
        data class PayContent(
            @SerializedName("total")
            val total: String,

            @SerializedName("amount")
            val amount: String,

            @SerializedName("currency")
            val currency: String,

            @SerializedName("coupon_code")
            val couponCode: String?,

            @SerializedName("use_credit")
            val useCredit: String?,

            @SerializedName("giftcard_guid")
            val giftCardId: String?
        )
    }

    /**
     * Response of the booking call; the result is null when the JSON lacks it.
     */
    data class BookingHotelVoucherRpcResponse(
        @SerializedName("result")
        val result: Result?,
    ) : BaseResponseBean() {

        /**
         * Identifiers and status of the created order, each of which may be missing.
         */
        data class Result(
            @SerializedName("hotel_order_id")
            val hotelOrderId: String?,

            @SerializedName("dravoro_order_id")
            val dravoroOrderId: String?,

            @SerializedName("order_status")
            val orderStatus: String?,

            @SerializedName("desc")
            val desc: String?,
        ) {
            /**
             * Copies the four fields by name and turns missing ones into empty strings.
             */
            fun toModel(): OrderStatus {
                return OrderStatus(
                    hotelOrderId = hotelOrderId ?: "",
                    dravoroOrderId = dravoroOrderId ?: "",
                    orderStatus = orderStatus ?: "",
                    desc = desc ?: ""
                )
            }
        }
    }

    /**
     * Response of the refund reason call; its result is a list of reasons rather than an object.
     */
    data class QueryVoucherApplyRefundRpcResponse(
        @SerializedName("result")
        val result: List<Reason?>?
    ) : BaseResponseBean() {

        /**
         * Null reasons are dropped, and a missing list yields an empty list.
         */
        fun toModel(): List<HotelVoucherRefundReason> = result?.mapNotNull { it?.toModel() }
            ?: emptyList()

        /**
         * Reasons form a tree through childRefundReason; inputType and hint are passed through as
         * text.
         */
        data class Reason(
            @SerializedName("reason_code")
            val reasonCode: String?,

            @SerializedName("reason_code_desc")
            val reasonCodeDesc: String?,

            @SerializedName("title")
            val title: String?,

            @SerializedName("child_refund_reason")
            val childRefundReason: List<Reason?>?,

            @SerializedName("input_type")
            val inputType: String?,

            @SerializedName("hint")
            val hint: String?
        ) {
            // Converts children recursively with this same method. The children end up in a
            // MutableList, which is empty when the JSON has none.
            fun toModel(): HotelVoucherRefundReason {
                return HotelVoucherRefundReason(
                    reasonCode = reasonCode ?: "",
                    reasonCodeDesc = reasonCodeDesc ?: "",
                    title = title ?: "",
                    childRefundReason = childRefundReason?.mapNotNull { it?.toModel() }?.toMutableList()
                        ?: mutableListOf(),
                    inputType = inputType ?: "",
                    hint = hint ?: ""
                )
            }

        }
    }

    /**
     * Response of the refund price call. Its result is stored in a private property named
     * queryResult.
     */
    data class QueryVoucherRefundInfoRpcResponse(
        @SerializedName("result")
        private val queryResult: Result?
    ) : BaseResponseBean() {
        /**
         * What a ticket can refund: the refund amounts, the cancel policy, the units that can be
         * refunded and the asset cards used.
         */
        data class Result(
            /**
             * 凭证id
             */
            @SerializedName("ticket_id")
            val ticketId: String?,
            /**
             * 拆单规则
             */
            @SerializedName("refund_granularity")
            val refundGranularity: String?,
            @SerializedName("refund_message")
            val refundMessage: RefundMessage?,
            /**
             * 取消政策
             */
            @SerializedName("cancel_policy")
            val cancelPolicy: QueryHotelVoucherInfoRpcResponse.Result.VoucherPolicy?,
            /**
             * 退订张数文言
             */
            @SerializedName("refund_count_desc")
            val refundCountDesc: String?,
            /**
             * 可退详情列表
             */
            @SerializedName("unit_info_list")
            val unitInfoList: List<UnitInfo?>?,
            /**
             * 资产卡信息List
             */
            @SerializedName("asset_voucher")
            val assetVoucherList: List<AssetVoucher?>?,
        ) {
            /**
             * Refund amounts, split into a cash part (pay) and an asset deduction part (prefer).
             */
            data class RefundMessage(
                /**
                 * 用户支付币种
                 */
                @SerializedName("user_pay_currency")
                val userPayCurrency: String?,
                /**
                 * 展示币种
                 */
                @SerializedName("currency")
                val currency: String?,
                /**
                 * 活动信用点抵扣
                 */
                @SerializedName("refund_credit_amount")
                val refundCreditAmount: Int?,
                /**
                 * 现金信息
                 */
                @SerializedName("pay")
                val pay: RefundPriceInfo?,
                /**
                 * 资产抵扣信息
                 */
                @SerializedName("prefer")
                val prefer: RefundPriceInfo?
            ) {
                /**
                 * Amount breakdown shared by the pay and prefer parts of a refund message. All the
                 * amounts are strings.
                 */
                data class RefundPriceInfo(
                    @SerializedName("refund_price")
                    val refundPrice: String?,
                    /**
                     * 退款手续费
                     */
                    @SerializedName("refund_fee")
                    val refundFee: String?,
                    /**
                     * 现金退款金额
                     */
                    @SerializedName("refund_cash")
                    val refundCash: String?,
                    @SerializedName("refund_credit_discount")
                    val refundCreditDiscount: String?,
                    @SerializedName("refund_coupon_discount")
                    val refundCouponDiscount: String?,
                    @SerializedName("refund_gift_card")
                    val refundGiftCard: String?,
                    @SerializedName("refund_gateway_cash_amount")
                    val refundGatewayCashAmount: String?
                ) {
                    // The model takes the cash amount after the discount and gift card values.
                    fun toModel(): HotelVoucherRefundPriceInfo {
                        // Missing strings become empty. The arguments are positional, so the order
                        // must follow the HotelVoucherRefundPriceInfo constructor.
                        return HotelVoucherRefundPriceInfo(
                            refundPrice.orEmpty(),
                            refundFee.orEmpty(),
                            refundCreditDiscount.orEmpty(),
                            refundCouponDiscount.orEmpty(),
                            refundGiftCard.orEmpty(),
                            refundCash.orEmpty(),
                            refundGatewayCashAmount.orEmpty()
                        )
                    }
                }

                /**
                 * The credit amount goes through orDefault; pay and prefer stay null when absent.
                 */
                fun toModel(): HotelVoucherRefundMessage {
                    return HotelVoucherRefundMessage(
                        userPayCurrency.orEmpty(),
                        currency.orEmpty(),
                        refundCreditAmount.orDefault(),
                        pay?.toModel(),
                        prefer?.toModel()
                    )
                }
            }

            data class UnitInfo(
                /**
                 * 场景码
                 */
                @JvmField
                @SerializedName("unit_no")
                val unitNo: String?,
                /**
                 * 票券id
                 */
                @JvmField
                @SerializedName("sku_id")
                val skuId: String?,
            ) {
                /**
                 * Both identifiers default to empty.
                 */
                fun toModel(): HotelVoucherRefundUnitInfo {
                    return HotelVoucherRefundUnitInfo(unitNo.orEmpty(), skuId.orEmpty())
                }
            }

            /**
             * Asset card used for the voucher, with its refund method as an Int.
             */
            data class AssetVoucher(
                /**
                 * 使用张数
                 */
                @SerializedName("prefer_amount")
                val preferAmount: String?,
                /**
                 * 现金抵扣
                 */
                @SerializedName("pay_amount")
                val payAmount: String?,
                /**
                 * 退款渠道
                 */
                @SerializedName("refund_method")
                val refundMethod: Int?,
            ) {
                /**
                 * The amounts default to empty, and refundMethod goes through orDefault.
                 */
                fun toModel(): AssetVoucherInfo {
                    return AssetVoucherInfo(
                        preferAmount.orEmpty(),
                        payAmount.orEmpty(),
                        refundMethod.orDefault()
                    )
                }
            }

            // Missing strings become empty, missing lists become empty and null list entries are dropped.
            fun toModel(): HotelVoucherRefundInfo {
                // cancelPolicy reuses VoucherPolicy.toModel from the voucher detail response, so
                // it becomes the same HotelPolicyItem type.
                return HotelVoucherRefundInfo(
                    ticketId.orEmpty(),
                    refundGranularity.orEmpty(),
                    refundMessage?.toModel(),
                    cancelPolicy?.toModel(),
                    refundCountDesc.orEmpty(),
                    unitInfoList?.mapNotNull { it?.toModel() } ?: emptyList(),
                    assetVoucherList?.mapNotNull { it?.toModel() } ?: emptyList()
                )
            }
        }
    }

    /**
     * Body of the refund apply call; all four fields are required.
     */
    data class VoucherRefundApplyRpcRequest(
        //券id
        @SerializedName("ticket_guid")
        val ticketGuid: String,
        //取消原因
        @SerializedName("reason_code")
        val reasonCode: String,
        //申请取消用户备注
        @SerializedName("refund_note")
        val refundNote: String,
        //要退的券单元列表
        @SerializedName("refund_sku_list")
        val refundSkuList: List<QueryVoucherRefundInfoRpcResponse.Result.UnitInfo>
    ) {

        /**
         * Named Companion explicitly, which is also the default name, so Java callers reach
         * fromModel through VoucherRefundApplyRpcRequest.Companion.
         */
        companion object Companion {
            /**
             * Each refund unit is copied into the response's UnitInfo type, keeping only unit
             * number and SKU id, so the request serializes with that type's field names.
             */
            fun fromModel(param: HotelVoucherBookingModel.VoucherRefundRequestInfo): VoucherRefundApplyRpcRequest = param.run {
                // Inside param.run the names ticketGuid, reasonCode, refundNote and refundSkuList
                // resolve to the fields of param. The request therefore copies them directly.
                VoucherRefundApplyRpcRequest(
                    ticketGuid, 
                    reasonCode, 
                    refundNote, 
                    refundSkuList.map {
                    // Each element supplies nullable-capable values, because the unitNo and skuId
                    // of UnitInfo are String?.
                    QueryVoucherRefundInfoRpcResponse.Result.UnitInfo (
                        it.unitNo, 
                        it.skuId
                    )
                }
                )
            }
        }
    }

    /**
     * 申请取消单张券
     */
    data class VoucherRefundApplyRpcResponse(
        @SerializedName("result")
        val result: Result?
    ) : BaseResponseBean() {
        /**
         * Identifiers, type and status of the refund that was created.
         */
        data class Result(
            @SerializedName("ticket_guid")
            val ticketGuid: String?,
            @SerializedName("refund_id")
            val refundId: String?,
            @SerializedName("refund_type")
            val refundType: String?,
            @SerializedName("refund_status")
            val refundStatus: String?
        ) {
            /**
             * The four strings default to empty and are passed positionally in declaration order.
             */
            fun toModel(): HotelVoucherApplyRefund = HotelVoucherApplyRefund(ticketGuid ?: "",
                    refundId ?: "",
                    refundType ?: "",
                    refundStatus ?: "")
        }
    }

    /**
     * 已退款历史
     */
    data class VoucherRefundDetailRpcResponse(
        @SerializedName("result")
        val result: List<HotelVoucherRefundItem?>?
    ) : BaseResponseBean() {
        /**
         * One history entry. Its refund_message reuses RefundMessage from the refund price
         * response, so both calls share one conversion.
         */
        data class HotelVoucherRefundItem(
            @SerializedName("refund_date")
            val refundDate: String?,
            @SerializedName("refund_status")
            val refundStatus: String?,
            @SerializedName("refund_count_desc")
            val refundCountDesc: String?,
            @SerializedName("refund_message")
            val refundMessage: QueryVoucherRefundInfoRpcResponse.Result.RefundMessage?,
            @SerializedName("refund_guolv_amount")
            val refundGuolvAmount: String?
        ) {
            /**
             * The message converts through RefundMessage.toModel or stays null; refundGuolvAmount
             * is passed last and defaults to empty.
             */
            fun toModel(): HotelVoucherRefundDetail = HotelVoucherRefundDetail(refundDate ?: "",
                    refundStatus ?: "",
                    refundCountDesc ?: "",
                    refundMessage?.toModel(),
                    refundGuolvAmount ?: "")
        }

        /**
         * Null entries are dropped and a missing result yields an empty list; for example, [item,
         * null] gives one HotelVoucherRefundDetail.
         */
        fun toModel(): List<HotelVoucherRefundDetail> = result?.mapNotNull { it?.toModel() } ?: emptyList()
    }

}
