/*
 * Router-registered handler for bookings that have no hotel data. executeBuildView claims the
 * param when ReviewCommonUtils.getHotelApiBean returns null. buildView then creates a
 * DefaultUnReviewRatingView, fills it from that same param and returns it wrapped in
 * UnReviewRatingViewAdapter, so the caller receives an IUnReviewRatingView.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.handler

import android.content.Context
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView
import com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.account_implementation.account.personal_center.review.view.other.DefaultUnReviewRatingView
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Every booking that is no hotel booking: one star rating, plus the sub-category rows of the
 * booking's sub-score rule.
 */
@RouterService(interfaces = [IUnReviewRatingViewHandler::class], key = ["DefaultUnReviewRatingViewHandler"])
class DefaultUnReviewRatingViewHandler : IUnReviewRatingViewHandler {

    /**
     * This is the negation of the hotel handler's test on the same lookup, so the two handlers
     * split params by whether hotel data is present.
     */
    override fun executeBuildView(param: UnReviewRatingHandlerParam): Boolean =
        ReviewCommonUtils.getHotelApiBean(param) == null

    override fun buildView(context: Context, param: UnReviewRatingHandlerParam): IUnReviewRatingView {
        val view = DefaultUnReviewRatingView(context)
        // The view is filled before it is wrapped, and the adapter only forwards calls to it.
        view.showReviewRating(param)
        return UnReviewRatingViewAdapter(view)
    }
}
