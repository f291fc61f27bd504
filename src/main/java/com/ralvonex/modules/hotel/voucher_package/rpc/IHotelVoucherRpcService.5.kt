package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.data.hotel.voucher.model.HotelVoucherInfo2

interface IHotelVoucherRpcService {

    companion object {

        // 获取结算页数据
        private val QUERY_SETTLEMENT_INFO = getRpcKwoolPath("hotelvoucher.get.settlement.info")
    }

    class HotelVoucherParams {

        companion object {

            /**
             * Builds the settlement query's request parameters from a voucher model, one entry per
             * id with the wire key the endpoint expects. Keys are fixed, so each id appears
             * exactly once.
             */
            fun fromModel(param: HotelVoucherInfo2): Map<String, String> {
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
     * 结算页信息
     */
    class QuerySettlementInfoRpcResponse : BaseResponseBean() {

        /**
         * Stays null when the body has no "result" field, so callers must check it before reading
         * any settlement amounts.
         */
        @SerializedName("result")
        val result: Result? = null

        /**
         * Amounts arrive as strings, not numbers, so formatting and currency handling are left to
         * the caller. Every field is nullable because Gson fills absent keys with null and
         * bypasses Kotlin's null checks.
         */
        data class Result(
                @SerializedName("currency")
                val currency: String?,
                @SerializedName("actual_amount")
                val actualAmount: String?,
                @SerializedName("amount")
                val amount: String?,
                @SerializedName("discount")
                val discount: String?,
                @SerializedName("shoppingcart_guid")
                val shoppingCartGuid: String?,
                @SerializedName("coupon_info")
                val couponInfo: CouponInfo?,
                @SerializedName("credit_info")
                val creditInfo: CreditInfo?,
                @SerializedName("giftcard_info")
                val giftCardInfo: GiftCardInfo?,
                @SerializedName("saving_amount")
                val savingAmount: String?, //总节省金额
                @SerializedName("gift_card_info_list")
                val giftCardInfoList:List<Wallet>?,
                @SerializedName("voucher_token")
                val voucherToken: String?,
                @SerializedName("sale_rate_desc")
                val saleRateDesc: String?,//销售折扣描述
                @SerializedName("traveller_info")
                val travellerInfo: TravellerInfo?,
                @SerializedName("event_coupon_detail")
                val eventCouponDetail: EventCouponDetailInfo?

        ) {
            /**
             * Holds the applied coupon and the server's message about it.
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
             * Credit counts are integers while creditDiscount is a string; isEnable is an Int flag
             * rather than a Boolean, so it must be compared against a value instead of being used
             * directly as a condition.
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

        }
    }
}
