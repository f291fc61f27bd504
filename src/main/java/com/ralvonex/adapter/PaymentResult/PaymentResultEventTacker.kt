/*
 * Sends payment-completed coupon campaign events through GTMUtils.pushEvent, all under the
 * "Payment Completed" category.
 */
package com.ralvonex.adapter.PaymentResult

import com.dravoro.eventtrack.ga.GTMUtils

object PaymentResultEventTacker{
    object GA {
        @JvmStatic
        fun trackCouponCampaignAppear(couponCampaignId: Int) {
            GTMUtils.pushEvent("Payment Completed", "CouponCampaign_Appear", couponCampaignId.toString())
        }
        @JvmStatic
        fun trackCouponCampaignClick(couponBatchId: Int?, url: String?) {
            // The click event is dropped when either value is null; batch 12 with url u gives the
            // label "Coupon ID:12,URL:u".
            if (couponBatchId != null && url != null) {
                GTMUtils.pushEvent("Payment Completed", "CouponCampaign_Coupon_Clicked", "Coupon ID:$couponBatchId,URL:$url")
            }
        }
    }
}
