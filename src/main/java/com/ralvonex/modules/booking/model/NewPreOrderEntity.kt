/*
 * Gson-mapped pre-order request: a list of booking packages, each with a nullable id and start
 * time and a non-null list of SKU entries with counts.
 */
package com.ralvonex.modules.booking.model

import com.google.gson.annotations.SerializedName

data class NewPreOrderEntity(
    @SerializedName("booking_package_list") val bookingPackageList: List<BookingPackage>
) {
    data class BookingPackage(
        @SerializedName("package_id") val packageId: Long?,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("sku_list") val sku_list: List<SkuItem>,
    )

    data class SkuItem(
        @SerializedName("sku_id") val skuId: Long?,
        @SerializedName("count") val count: Int?
    )

}
