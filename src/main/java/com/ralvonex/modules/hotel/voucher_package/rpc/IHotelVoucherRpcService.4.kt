package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.R
import com.dravoro.base.business.ui.payment.GooglePayHelper
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.appContext
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.feature.hotel.voucher.model.params.HotelVoucherInfoParams
import com.ralvonex.feature.hotel.voucher.model.params.SettlementParams
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelTravellerInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherRateInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.VoucherSettlementInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo

interface IHotelVoucherRpcService {

    /** HotelVoucherInfoParams 转换为请求参数 */
    class HotelVoucherParams {
        companion object {
            /**
             * Builds a mutable map so callers can add further keys before the request is sent;
             * values are passed through unchanged, nulls included.
             */
            fun fromModel(param: HotelVoucherInfoParams) = mutableMapOf(
                    "supplier_id" to param.supplierId,
                    "hotel_id" to param.hotelId,
                    "voucher_id" to param.voucherId,
                    "supplier_hotel_id" to param.supplierHotelId)
        }
    }

    /************************************************接口响应*****************************************************/

    class QueryHotelVoucherInfoRpcResponse : BaseResponseBean() {
        /**
         * Read by Gson through reflection, so the private field must keep this serialized name.
         */
        @SerializedName("result")
        private val result: Result? = null

        class Result {
            @SerializedName("base_info")
            private val baseInfo: BaseInfo? = null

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
                 * Every missing string becomes "" and status goes through RpcValueConverter.toInt,
                 * so the model never carries nulls.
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
        }

    }

    class SettlementParamsCompanion {
        companion object {
            /**
             * Optional fields are omitted rather than sent as empty strings; voucher_num,
             * voucher_id, hotel_id, use_credit and last_use_credit are always present.
             */
            fun fromModel(param: SettlementParams) = mutableMapOf<String, String>().apply {
                param.shoppingCartId?.let { put("shoppingcart_guid", it) }
                param.couponCode?.let { put("coupon_code", it) }
                param.giftCardId?.let { put("giftcard_guid", it) }
                // The flag is always sent, as "1" or "0", so the server never has to assume a
                // default for credit use.
                put("use_credit", if (param.useCredit) "1" else "0")
                param.currency?.let { put("currency", it) }
                put("voucher_num", param.voucherNum.toString())
                put("voucher_id", param.voucherId)
                put("hotel_id", param.hotelId)
                param.lastUseCouponCode?.let { put("last_use_coupon_discount", it) }
                // Always sent, unlike the optional coupon and gift card keys, which are only added
                // when non-null.
                put("last_use_credit", param.lastUseCredits.toString())
                param.lastUseGiftAmount?.let { put("last_use_giftcard_amount", it) }
// 支付参数 begin
                val paymentGateway = if (GooglePayHelper.isGooglePayEnable) listOf("paywithgoogle") else null
                if (paymentGateway != null) {
                    // The gateway list goes out as one bracketed, comma-joined string, e.g.
                    // listOf("paywithgoogle") becomes "[paywithgoogle]"; the key is left out
                    // entirely when Google Pay is not enabled.
                    put("payment_gateway", paymentGateway.joinToString(",", "[", "]"))
                }
// 支付参数 end
            }


        }
    }

    data class QuerySettlementInfoRpcResponse(
            @field:SerializedName("result")
            val result: Result?
    ) : BaseResponseBean() {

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
             * Flattens the nullable response into the settlement model: missing strings become "",
             * numeric fields go through RpcValueConverter.toInt, and absent coupon, credit or gift
             * card blocks stay null rather than becoming empty objects.
             */
            fun toModel(): VoucherSettlementInfo {
                val couponInfoModel = couponInfo?.let {
                    PriceInfo.CouponInfo(
                            it.couponCode ?: "",
                            it.couponDiscount ?: "",
                            it.message ?: "",
                            it.messageCode ?: "",
                            it.paymentRestrictDesc ?: "")
                }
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
                // Only currency and amount come from the response; the other price slots are fixed
                // at null and 0.
                val price = PriceInfo.PriceItem.Price(currency ?: "", null, 0, 0, amount ?: "")
                // The response has no price breakdown, so a single line labelled with the online
                // payment string is built from the total amount.
                val priceList = listOf(PriceInfo.PriceItem(null,
                        appContext.getString(R.string.hotel_api_booking_online_payment), price, null))
                // Null entries are dropped before mapping, and a missing list becomes an empty
                // list, so the model's gift card list is never null.
                val giftCardList = giftCardInfoList?.filterNotNull()?.map {
                    com.ralvonex.modules.settlement.external.bean.GiftCardInfo(
                            it.colorRgb ?: "",
                            it.currency ?: "",
                            it.pendingTotalMoney ?: "",
                            it.totalMoney ?: "",
                            it.walletId ?: "")
                } ?: emptyList()
                // Stays null when the response has no traveller_info.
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
                // Cart guid, sale rate text and voucher token fall back to "" so later screens can
                // read them without null checks.
                val hotelTravellerInfo = HotelTravellerInfo(
                        accountInfos,
                        shoppingCartGuid ?: "",
                        saleRateDesc ?: "",
                        voucherToken ?: "")
                // The event coupon detail is the only part passed on as null when absent.
                return VoucherSettlementInfo(priceInfo, hotelTravellerInfo, giftCardList,
                        eventCouponDetail?.toModule())
            }
        }
    }
}
