/*
 * Gson response model for a combined booking: the result carries a title and description, optional
 * booking items with their own amounts and currencies, an optional price summary and an optional
 * action button. The nested classes only hold data, and each JSON key comes from SerializedName,
 * so renaming a property does not change parsing.
 */
package com.ralvonex.modules.order_detail.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class CombineBookingResult(
    @SerializedName("result")
    val result: Result
) : BaseResponseBean() {
    /**
     * Booking items, button and price info may be null, so callers must handle their absence.
     */
    data class Result(
        @SerializedName("booking_items")
        val bookingItems: List<BookingItem>?,
        @SerializedName("button")
        val button: Button?,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("price_info")
        val priceInfo: PriceInfo?,
        @SerializedName("title")
        val title: String

    )

    /**
     * Amounts stay strings exactly as received.
     */
    data class BookingItem(
        @SerializedName("activity_name")
        val activityName: String,
        @SerializedName("actual_amount")
        val actualAmount: String,
        @SerializedName("icon_img_url")
        val iconImgUrl: String,
        @SerializedName("pay_currency")
        val payCurrency: String
    )

    data class PriceInfo(
        @SerializedName("pay_currency")
        val payCurrency: String,
        @SerializedName("total_price")
        val totalPrice: String,
        @SerializedName("title")
        val title: String?
    )
    data class Button(
        @SerializedName("deep_link")
        val deepLink: String,
        @SerializedName("show_notice")
        val showNotice: Boolean,
        @SerializedName("title")
        val title: String,
        @SerializedName("ui_type")
        val uiType: String
    )

}
