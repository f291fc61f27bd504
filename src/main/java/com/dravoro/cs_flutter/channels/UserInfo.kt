/*
 * Holds one user's profile, contact, token, credit, coupon and residence values as a single
 * read-only record, keeping most values as strings even where they read as counts or amounts.
 */
package com.dravoro.cs_flutter.channels

/**
 * As a data class, instances compare and hash by every constructor value and can be changed via
 * copy; no parameter has a default, so callers pass every value, and null is allowed only for the
 * nullable ones.
 */
data class UserInfo(
        val email: String,
        val userId: String,
        val globalId: String,
        val username: String,
        val familyName: String,
        val firstName: String,
        val title: String,
        val countryCode: String,
        val mobile: String,
        val avatar: String,
        val token: String,
        val credits: String,
        val degradeCreditCoupon: Boolean?,
        val validCoupons: String,
        val latestUnreviewBookingRefNo: String?,
        val unreadMessageCount: String?,
        val firstLocalName: String?,
        val lastLocalName: String?,
        val guolvCouponCount: String,
        val membership_level: String?,
        val birthday: String?,
        val assumed_residence: String?,
        val confirmed_residence: String?,
        val user_residence: String?,
        val fullName: String?,
        val localFullName: String?,
        val titleList: List<String>?,
        val creditValue: String?,
        val displayEventVoucherEntry: Boolean?,
        val creditCurrency: String?,
        val creditCurrencyValue: String?
)
