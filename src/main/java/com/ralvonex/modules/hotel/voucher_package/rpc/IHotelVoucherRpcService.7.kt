package com.ralvonex.modules.hotel.voucher_package.rpc

import com.google.gson.annotations.SerializedName
import com.ralvonex.data.hotel.voucher.bean.param.HotelVoucherInfo2

interface IHotelVoucherRpcService {

    // Builds the request parameter map for a hotel voucher from its info model.
    class HotelVoucherParams {

        companion object {

            /**
             * Each key is written once, so no value is overwritten; empty strings from the model
             * pass through unchanged.
             */
            fun fromModel(param: HotelVoucherInfo2): Map<String, String> {
                // LinkedHashMap keeps insertion order, so the parameters come out as supplier_id,
                // hotel_id, voucher_id, supplier_hotel_id every time the map is iterated.
                val map = LinkedHashMap<String, String>()
                map.put("supplier_id", param.supplierId)
                map.put("hotel_id", param.hotelId)
                map.put("voucher_id", param.voucherId)
                map.put("supplier_hotel_id", param.supplierHotelId)
                return map
            }
        }
    }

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
         * Order details of the voucher booking; voucherNum is the only numeric field, the IDs are
         * all strings.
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
             * Contact person sent under the "contactor" key; only midName may be null.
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
         * aid may be null, while aidExtra defaults to an empty string when the caller leaves it
         * out.
         */
        data class OtherFields(

                @SerializedName(value = "aid")
                val aid: String?,

                @SerializedName(value = "aid_extra")
                val aidExtra: String = ""
        )
    }
}
