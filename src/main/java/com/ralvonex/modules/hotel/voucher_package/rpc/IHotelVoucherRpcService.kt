package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.dravoro.hotel_external.bean.HotelLabel
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherInfo
import com.ralvonex.hotel.voucher.detail.data.param.HotelVoucherDetailParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IHotelVoucherRpcService {

    @POST("/v2/hotelapiserv/voucher/order/create")
    fun postHotelVoucherBooking(@Body body: BookingHotelVoucherRpcRequest): BookingHotelVoucherRpcResponse

    /**
     * Apply and query of refunds use the v1 service, while booking, settlement and detail use v2.
     */
    @POST("/v1/hotelapiserv/order/refund/apply")
    fun postVoucherRefundApply(@Body body: VoucherRefundApplyRpcRequest): VoucherRefundApplyRpcResponse

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the other endpoints here resolve from the host root. Despite the name, this is a GET and the
     * argument is sent as "order_no".
     */
    @GET("v1/hotelapiserv/order/refund/refundList")
    fun postVoucherRefundDetail(@Query("order_no") refundId: String): QueryVoucherRefundDetailRpcResponse

    @GET("/v2/hotelapiserv/voucher/settlement")
    fun querySettlementInfo(@QueryMap queryMap: Map<String, String>): QuerySettlementInfoRpcResponse

    /**
     * The argument is sent as "ticket_guid", not under its parameter name.
     */
    @GET("/v1/hotelapiserv/order/refund/price")
    fun queryVoucherApplyRefundInfo(@Query("ticket_guid") orderNo: String): QueryVoucherRefundInfoRpcResponse

    @GET("/v1/hotelapiserv/order/refund/reason")
    fun queryVoucherApplyRefundReason(): QueryVoucherRefundReasonRpcResponse

    @GET("/v2/hotelapiserv/voucher/detail")
    fun queryVoucherDetail(@QueryMap queryMap: Map<String, String>): QueryHotelVoucherInfoRpcResponse

    class HotelVoucherParams {
        companion object {
            /**
             * Every field is put into the map, including empty strings, so the detail query always
             * carries all four keys.
             */
            fun fromModel(param: HotelVoucherDetailParam): Map<String, String> {
                val params = mutableMapOf<String, String>()

                params["supplier_id"] = param.supplierId
                params["hotel_id"] = param.hotelId
                params["voucher_id"] = param.voucherId
                params["supplier_hotel_id"] = param.supplierHotelId

                return params
            }
        }
    }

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
         * Missing text fields become empty strings. Colour parsing of a null or malformed value is
         * left to RpcValueConverter. The text colour goes before the background colour, the
         * reverse of the declaration order here.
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

    data class QueryHotelVoucherInfoRpcResponse(
            @SerializedName("result")
            val result: Result?
    ) : BaseResponseBean() {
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
                 * Flattens a nullable server payload into a model with no nulls. Missing ids and
                 * names become "", and a missing image count becomes zero through
                 * RpcValueConverter. Null entries inside the image and tag lists are dropped
                 * rather than kept as blanks, so the image count can differ from the size of the
                 * image list.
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
             * Each section maps independently. A missing section stays null in the detail instead
             * of failing the whole conversion.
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

}
