/*
 * Router-registered handler for bookings whose param yields hotel data. executeBuildView accepts
 * the param when ReviewCommonUtils.getHotelApiBean returns non-null. buildView then creates a
 * HotelUnReviewRatingView, shows the rating from that same param and returns the view behind
 * UnReviewRatingViewAdapter.
 */
package com.dravoro.account_implementation.account.personal_center.review.view.handler

import android.content.Context
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView
import com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler
import com.dravoro.account_implementation.account.personal_center.review.common.ReviewCommonUtils
import com.dravoro.account_implementation.account.personal_center.review.view.other.HotelUnReviewRatingView
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Hotel bookings (those whose custom info holds the hotel part) are rated per sub-score, with
 * the average shown against the hotel's score bands.
 */
@RouterService(interfaces = [IUnReviewRatingViewHandler::class], key = ["HotelUnReviewRatingViewHandler"])
class HotelUnReviewRatingViewHandler : IUnReviewRatingViewHandler {

    /**
     * This is the negation of the default handler's test, so any param with hotel data lands here
     * rather than there.
     */
    override fun executeBuildView(param: UnReviewRatingHandlerParam): Boolean =
        ReviewCommonUtils.getHotelApiBean(param) != null

    override fun buildView(context: Context, param: UnReviewRatingHandlerParam): IUnReviewRatingView {
        val view = HotelUnReviewRatingView(context)
        // showReviewRating runs before the wrap, so the returned view is already filled.
        view.showReviewRating(param)
        return UnReviewRatingViewAdapter(view)
    }
}
