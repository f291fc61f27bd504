/*
 * Maps one activity card from the card list response onto a recommend-activity bean, converting
 * the id to text and filling defaults where nested info or the score is missing.
 */
package com.ralvonex.modules.fnb_module.vertical.util

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2

class FnbDataTransition {
    companion object {
        fun transitionFnbRecommendActivityBean(activityCard: FnbActivityCardListBean.Result.ActivityCard): SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean {
            return SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean().apply {
                // A null id stays null rather than becoming the text "null", because of the safe
                // call.
                activityId = activityCard.activity_id?.toString()
                averagePrice = activityCard.average_price
                category = activityCard.cuisines
                // Missing reservation or package info counts as false, and a missing score becomes
                // 0f, so these three fields are always set to a non-null value.
                hasReservation = activityCard.reservation_info?.has_reservation ?: false
                hasVoucher = activityCard.package_info?.hasPackage ?: false
                location = activityCard.location
                score = activityCard.score ?: 0f
                title = activityCard.title
                imageUrl = activityCard.image_url_host
            }
        }
    }
}
