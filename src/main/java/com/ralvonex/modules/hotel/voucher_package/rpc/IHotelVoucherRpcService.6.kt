package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.dravoro.hotel_external.bean.EventDetail
import com.dravoro.hotel_external.bean.EventTag
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.hotel.voucher.model.bean.param.HotelVoucherInfo2

interface IHotelVoucherRpcService {

    class QuerySettlementInfoRpcResponse: BaseResponseBean() {

        @SerializedName("result")
        private val result: Result? = null

        /**
         * Every field is nullable because any key may be absent from the response; callers have to
         * handle null rather than expect defaults.
         */
        class Result(
            @SerializedName("currency")
            private val currency: String?,
            @SerializedName("amount")
            private val amount: String?,
            @SerializedName("discount")
            private val discount: String?,
            @SerializedName("shoppingcart_guid")
            private val shoppingCartGuid: String?,
            @SerializedName("coupon_info")
            private val couponInfo: CouponInfo?,
            @SerializedName("credit_info")
            private val creditInfo: CreditInfo?,
            @SerializedName("giftcard_info")
            private val giftCardInfo: GiftCardInfo?,
        ) {
            /**
             * Money values stay strings as the server sent them, so no precision is lost by
             * parsing into floating point here.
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
                fun toModel(): AccountInfosBean {
                    // Every null field becomes an empty string so the bean never holds null; the
                    // first, eighth and last arguments are always empty because the traveller
                    // payload has no source for them.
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
            data class EventCouponDetailInfo(
                @SerializedName("event_detail")
                val eventDetail: EventDetailInfo?,
                @SerializedName("event_tag")
                val eventTag: EventTagInfo?
            ) {
                /**
                 * A missing event_detail or event_tag stays null in the result instead of becoming
                 * an empty object, so the UI can tell "absent" from "blank".
                 */
                fun toModule(): EventCouponDetail {
                    return EventCouponDetail(
                        eventDetail?.toModule(),
                        eventTag?.toModule()
                    )
                }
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
                     * Absent strings become empty strings so the resulting EventDetail always has
                     * non-null text, colours and link; an empty deep link has to be treated as "no
                     * link".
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
                     * As with EventDetail, nulls collapse to empty strings, so a tag with no text
                     * still maps to an EventTag object.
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
        }
    }

    /**
     * The fields are private and only read by the JSON serializer; the annotated names must match
     * what the booking endpoint expects.
     */
    class BookingHotelVoucherRpcRequest(
        @SerializedName("shoppingcart_guid")
        private val shoppingCartGuid: String?,
        @SerializedName("voucher_token")
        private val voucherToken: String?,
        @SerializedName("hotel_order_content")
        private val hotelOrderContent: HotelOrderContent?,
        @SerializedName("pay_content")
        private val payContent: PayContent?,
        @SerializedName("feature_version")
        private val featureVersion: String?,
        @SerializedName("other_field_map")
        private val otherFieldMap: OtherFields?
    ) {

    }

    class HotelVoucherParams {
        companion object {
            /**
             * A linked map keeps insertion order, so the query is always built as supplier_id,
             * hotel_id, voucher_id, supplier_hotel_id.
             */
            fun fromModel(param: HotelVoucherInfo2): Map<String, String> = linkedMapOf<String, String>().apply {
                put(
                    "supplier_id", param.supplierId
                )
                put(
                    "hotel_id", param.hotelId
                )
                put(
                    "voucher_id", param.voucherId
                )
                put(
                    "supplier_hotel_id", param.supplierHotelId
                )
            }
        }
    }
}
