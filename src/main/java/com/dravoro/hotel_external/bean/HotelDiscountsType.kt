package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Discount Promotion 优惠类型
 *
 * vip VIP 优惠
 * app APP 优惠
 * promotion 促销优惠
 * xsell 跨商品搭售
 */

@Parcelize
enum class HotelDiscountsType(val type: String) : Parcelable {
    None("none"),
    VIP("vip"),
    App("app"),
    Promotion("promotion"),
    Xsell("xsell"),
    DiscountFive("discount_five");

    /**
     * Excluded from the parcel and mutable on a shared enum constant, so a value set here is seen
     * by every user and is lost after unparcelling.
     */
    @IgnoredOnParcel
    var description: String? = null

    companion object {
        /**
         * Cached once because values() allocates a new array on each call.
         */
        private val VALUES = values()

        /** Returns the constant whose [type] matches [value], or [None] if there is none. */
        fun parse(value: String?): HotelDiscountsType {
            for (v in VALUES) {
                if (v.type == value) {
                    return v
                }
            }
            // Unknown, null or differently cased strings all fall back to None instead of
            // throwing.
            return None
        }
    }
}
