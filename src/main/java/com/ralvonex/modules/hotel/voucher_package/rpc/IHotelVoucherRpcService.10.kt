package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherApplyRefund
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundDetail
import com.ralvonex.feature.hotel.voucher.params.CouponHelper

interface IHotelVoucherRpcService {

    class HotelVoucherParams {
        companion object Companion {
            /**
             * LinkedHashMap keeps the four keys in insertion order, so the query parameters are
             * always emitted in this sequence.
             */
            fun fromModel(param: CouponHelper.HotelVoucherInfo2): Map<String, String> = LinkedHashMap<String, String>().apply {
                put("supplier_id", param.supplierId)
                put("hotel_id", param.hotelId)
                put("voucher_id", param.voucherId)
                put("supplier_hotel_id", param.supplierHotelId)
            }

        }
    }

    /**
     * Body for applying to cancel a single voucher; the serialized names must match the server's
     * field names.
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
        val refundSkuList: List<QueryVoucherRefundInfoRpcResponse.Result.UnitInfoItem>
    ) {

        companion object Companion {
            /**
             * Each refund unit is copied into the response's UnitInfoItem type, keeping only unit
             * number and SKU id, so the request serializes with that type's field names.
             */
            fun fromModel(param: CouponHelper.VoucherRefundRequestInfo): VoucherRefundApplyRpcRequest = param.run {
                VoucherRefundApplyRpcRequest(
                    ticketGuid, 
                    reasonCode, 
                    refundNote, 
                    refundSkuList.map {
                    QueryVoucherRefundInfoRpcResponse.Result.UnitInfoItem (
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
             * Each null field from the response is replaced with an empty string, so callers must
             * treat "" as absent rather than checking for null.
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
             * Missing strings become empty strings so the model never carries null text; a null
             * refund message stays null rather than being defaulted.
             */
            fun toModel(): HotelVoucherRefundDetail = HotelVoucherRefundDetail(refundDate ?: "",
                    refundStatus ?: "",
                    refundCountDesc ?: "",
                    refundMessage?.toModel(),
                    refundGuolvAmount ?: "")
        }

        /**
         * A null list yields an empty list, and null entries are dropped, so the result holds only
         * non-null items in server order.
         */
        fun toModel(): List<HotelVoucherRefundDetail> = result?.mapNotNull { it?.toModel() } ?: emptyList()
    }
}
