package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason
import com.ralvonex.modules.hotel.voucher_package.extermal.model.OrderStatus
import com.ralvonex.domain.hotel.voucher.param.CouponHelper

interface IHotelVoucherRpcService {

    /**
     * Each call returns a Subscription. The outcome is delivered through requestCallback, and
     * flags is passed through alongside the parameters.
     */
    fun hotelVoucherDetail(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<HotelVoucherDetailResult>
    ): Subscription

    fun submitGetCouponHotelVoucher(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<BookingHotelVoucherRpcResponse>
    ): Subscription

    fun submitBookingHotelVoucher(
        requestBody: BookingHotelVoucherRpcRequest,
        flags: String,
        requestCallback: IRpcResponseCallback<BookingHotelVoucherRpcResponse>
    ): Subscription

    fun packageDetail(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<HotelPackageDetailResult>
    ): Subscription

    /**
     * Booking and get-coupon submissions share this response shape. result is null when the server
     * sends no result object.
     */
    data class BookingHotelVoucherRpcResponse(
        @SerializedName("result")
        val result: Result?,
    ) : BaseResponseBean() {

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
            fun toModel(): OrderStatus {
                // Every null field from the response is replaced with an empty string. The model
                // can't tell a missing value apart from a blank one.
                return OrderStatus(
                    hotelOrderId = hotelOrderId ?: "",
                    dravoroOrderId = dravoroOrderId ?: "",
                    orderStatus = orderStatus ?: "",
                    desc = desc ?: ""
                )
            }
        }
    }

    /*----------------------------------------Refund Apply start----------------------------------------*/

    fun queryVoucherRefundApplyInfo(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<QueryVoucherApplyRefundRpcResponse>
    ): Subscription

    data class QueryVoucherApplyRefundRpcResponse(
        @SerializedName("result")
        val result: List<Reason?>?
    ) : BaseResponseBean() {

        /**
         * Null entries are dropped, not mapped to empty reasons, and a missing result list becomes
         * an empty list. Callers never see null.
         */
        fun toModel(): List<HotelVoucherRefundReason> = result?.mapNotNull { it?.toModel() }
            ?: emptyList()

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
            fun toModel(): HotelVoucherRefundReason {
                return HotelVoucherRefundReason(
                    reasonCode = reasonCode ?: "",
                    reasonCodeDesc = reasonCodeDesc ?: "",
                    title = title ?: "",
                    childRefundReason = childRefundReason?.mapNotNull { it?.toModel() }
                        ?: emptyList(),
                    inputType = inputType ?: "",
                    hint = hint ?: ""
                )
            }

        }
    }

    fun submitVoucherApplyRefund(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<BaseResponseBean>
    ): Subscription

    /*----------------------------------------Refund Apply end----------------------------------------*/

    /*----------------------------------------Refund Info start----------------------------------------*/

    fun queryVoucherRefundInfo(
        params: Map<String, String>,
        flags: String,
        requestCallback: IRpcResponseCallback<QueryVoucherRefundInfoRpcResponse>
    ): Subscription

    /**
     * result has type Result, which resolves to whatever Result is visible in this package, not to
     * the nested Result of BookingHotelVoucherRpcResponse.
     */
    data class QueryVoucherRefundInfoRpcResponse(
        @SerializedName("result")
        val result: Result?
    ) : BaseResponseBean()

    /*----------------------------------------Refund Info end------------------------------------------*/

    class HotelVoucherParams private constructor() {
        companion object {
            fun fromModel(param: CouponHelper.HotelVoucherInfo2): Map<String, String> =
                linkedMapOf<String, String>().apply {
                    put("supplier_id", param.supplierId)
                    put("hotel_id", param.hotelId)
                    put("voucher_id", param.voucherId)
                    put("supplier_hotel_id", param.supplierHotelId)
                }
        }
    }

    /**
     * Fields marked private are still serialized by Gson, because it reads fields reflectively.
     * Only voucherToken can be read from Kotlin code.
     */
    data class BookingHotelVoucherRpcRequest(
        @SerializedName("shoppingcart_guid")
        private val shoppingCartGuid: String,

        @SerializedName("token")
        val voucherToken: String?,

        @SerializedName("order_content")
        private val hotelOrderContent: HotelOrderContent,

        @SerializedName("pay_content")
        private val payContent: PayContent,

        @SerializedName("feature_version")
        private val featureVersion: String? = null,

        @SerializedName("other_fields")
        private val otherFieldMap: OtherFields
    ) {

        companion object {
            fun fromModel(param: CouponHelper.HotelBookingInfo): BookingHotelVoucherRpcRequest {
                val hotelOrderContent = HotelOrderContent(
                    supplierId = param.supplierId,
                    contacts = param.accountInfo.run {
                        HotelOrderContent.Contacts(
                            firstName = firstName,
                            lastName = null,
                            gfnName = familyName,
                            title = title,
                            mobile = mobile,
                            email = travellerEmail,
                            country = country
                        )
                    },
                    voucherId = param.voucherId,
                    hotelId = param.hotelId,
                    voucherNum = param.voucherNum,
                    roomId = param.roomId,
                    supplierHotelId = param.supplierHotelId,
                    productId = param.productId,
                    ratePlanId = param.ratePlanId
                )

                val payContent = PayContent(
                    total = param.paymentSummary.price_items.firstOrNull()?.price_1?.value
                        ?: "",
                    amount = param.paymentSummary.total_payment_value,
                    currency = param.paymentSummary.currency,
                    couponCode = param.couponCode,
                    useCredit = if (param.userCredit) "1" else "0",
                    giftCardId = param.giftCardId
                )

                val otherFields = OtherFields(
                    affiliateId = param.affiliateId,
                    aidExtraJsonString = param.aidExtraJsonString
                )

                // featureVersion is not passed, so it keeps its default of null.
                return BookingHotelVoucherRpcRequest(
                    shoppingCartGuid = param.shoppingCartId,
                    voucherToken = param.voucherToken,
                    hotelOrderContent = hotelOrderContent,
                    payContent = payContent,
                    otherFieldMap = otherFields
                )
            }
        }

        /**
         * All values are strings. total and amount come from separate summary fields and are not
         * checked against each other.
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
}
