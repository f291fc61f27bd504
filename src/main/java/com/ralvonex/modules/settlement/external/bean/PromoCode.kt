/*
 * Carries one promo code offered at settlement with its discount and expiry texts, usability
 * flags, coupon identifiers and an optional BottomLink; Parcelable lets it travel in a Bundle.
 */
package com.ralvonex.modules.settlement.external.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from every constructor property, so BottomLink must be
 * writable too.
 */
@Parcelize
data class PromoCode(val app_first_book: Boolean,
                     val code: String,
                     val coupon_batch_type: Int,
                     val desc: String?,
                     val discount_category: String,
                     val discount_desc: String?,
                     val end_date: String?,
                     val expire_desc: String,
                     val first_book: Boolean,
                     val is_locked: String,
                     val platform: String,
                     val reason: String?,     // 不能使用
                     val special_desc: String?,
                     val usable: Boolean,
                     val batch_id: String?,
                     val coupon_id: String?,
                     val coupon_type: Int?,
                     val from_order_id: String?,
                     val end_time: String?,
                     val is_payment_restrict_coupon: Boolean,
                     val show_activities_exclusion: Boolean,
                     val bottom_link: BottomLink?
) : Parcelable {
/**
 * True only for a non-empty reason; null or empty gives false, and usable is not checked.
 */
fun hasDisableReason() = !this.reason.isNullOrEmpty()
}
