/*
 * Holds one booking as Gson reads it, with each property bound to a snake_case JSON key through
 * @SerializedName. Every property is nullable, so a key missing from the payload leaves that
 * property null instead of failing the parse. location() reduces the nested address list to a
 * single string.
 */
package com.ralvonex.platform.plan.bean

import com.google.gson.annotations.SerializedName

data class Booking(
        @SerializedName("activity_img_url")
        val activityImgUrl: String?,
        @SerializedName("activity_name")
        val activityName: String?,
        @SerializedName("address_info")
        val addressInfo: ArrayList<AddressInfo>?,
        @SerializedName("area_id")
        val areaId: Int?,
        @SerializedName("city_id")
        val cityId: Int?,
        @SerializedName("booking_detail_deep_link")
        val bookingDetailDeepLink:String?,
        @SerializedName("booking_reference_no")
        val bookingReferenceNo: String?,
        @SerializedName("booking_trip_index")
        val bookingTripIndex: String?,
        @SerializedName("booking_summary")
        val bookingSummary: ArrayList<String>?,
        @SerializedName("buttons")
        val buttons: ArrayList<Button>?,
        @SerializedName("icon_img_url")
        val iconImgUrl: String?,
        @SerializedName("order_no")
        val orderNo: String?,
        @SerializedName("leaf_category_id")
        val leafCategoryId: Int?,
        @SerializedName("activity_id")
        val activityId: Int?,
        @SerializedName("is_open_ticket")
        val isOpenTicket: Boolean?,
        @SerializedName("status")
        val status: Status?,
        @SerializedName("booking_source")
        val bookingSource: String?,
        @SerializedName("can_share")
        val canShare: Boolean?
) {
    // 取第一个 address_info 的 location 字段
    fun location(): String? {
        // With a null addressInfo, the safe call skips the run block and the method returns null.
        return addressInfo?.run {
            // For a list [a, b] the result is a's location, and b is ignored.
            if (size > 0) {
                this[0].location
            } else {
                // An empty list also returns null rather than throwing on index 0.
                null
            }
        }
    }
}
