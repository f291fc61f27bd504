/*
 * Holds a response listing shipment details per ticket, where Gson @SerializedName maps the
 * snake_case JSON keys to camelCase properties. Each Result pairs a ticket id and title with a
 * nested ShipmentInfo; fields declared nullable accept absent keys as null.
 */
package com.dravoro.order_external.order_detail.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class ShipmentInfoBean(
    val result: List<Result>
) : BaseResponseBean() {

    data class Result(
        @SerializedName("ticket_id") val ticketId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("shipment_info") val shipmentInfo: ShipmentInfo?
    ){
        data class ShipmentInfo(
            @SerializedName("name") val name: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("address_detail") val addressDetail: String?,
            @SerializedName("address_region") val addressRegion: String?
        )
    }
}
