package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.business.hotel.voucher.model.param.HotelVoucherQueryParam
import com.ralvonex.modules.hotel.voucher_package.extermal.model.AssetVoucherInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundMessage
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundPriceInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundUnitInfo

interface IHotelVoucherRpcService {

    class HotelVoucherParams {
        companion object {
            /**
             * Keys are the request field names. A null property is still put into the map with a
             * null value, so the key is present even when there is no value.
             */
            fun fromModel(param: HotelVoucherQueryParam): Map<String, String?> {
                return mutableMapOf<String, String?>().apply {
                    put("supplier_id", param.supplierId)
                    put("hotel_id", param.hotelId)
                    put("voucher_id", param.voucherId)
                    put("supplier_hotel_id", param.supplierHotelId)
                }
            }
        }
    }

    /**
     * queryResult is private, so callers reach the result only through code that this class
     * exposes.
     */
    data class QueryVoucherRefundInfoRpcResponse(
        @SerializedName("result")
        private val queryResult: Result?
    ) : BaseResponseBean() {
        /**
         * Every field is nullable because Gson can leave any of them null when the JSON lacks it.
         * toModel turns these nulls into empty strings, empty lists, or null nested models.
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
             * Amounts in pay and prefer are kept as strings in the model. Only refundCreditAmount
             * is numeric, and a missing value falls back to orDefault.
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
                        // Arguments are positional, so order matters: refundCreditDiscount,
                        // refundCouponDiscount and refundGiftCard come before refundCash here,
                        // unlike the field order above. A null field becomes an empty string.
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
                 * userPayCurrency and currency are both passed and kept apart. A null pay or
                 * prefer stays null and is never replaced by an empty price.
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
                fun toModel(): HotelVoucherRefundUnitInfo {
                    return HotelVoucherRefundUnitInfo(unitNo.orEmpty(), skuId.orEmpty())
                }
            }

            /**
             * preferAmount and payAmount stay strings. A null refundMethod falls back to
             * orDefault.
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
                 * The arguments are passed in the same order as the fields are declared.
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
                // A null cancelPolicy or refundMessage stays null in the model. A missing list
                // becomes empty, and null entries inside a list are dropped, so a list of all
                // nulls also ends up empty.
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
}
