/*
 * Carries one coupon's text, pick status and animation flags.
 */
package com.ralvonex.modules.live_streaming.implenmentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The var flags count in data-class equals and hashCode, so changing one changes equality.
 */
@Parcelize
data class CouponUiModel(
    val couponBatchId: String,
    val desc: String,
    var pickStatus: Int,
    var showRedeemSuccessAnim: Boolean,
    var showRedeemFailAnim: Boolean,
    var showEnterAnim : Boolean
) : Parcelable
