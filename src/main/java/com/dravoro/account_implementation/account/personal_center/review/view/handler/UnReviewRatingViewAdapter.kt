package com.dravoro.account_implementation.account.personal_center.review.view.handler

import android.view.View
import android.widget.LinearLayout
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView
import com.dravoro.account_external.service.interfaces.ReviewRatingView

/**
 * Gives a rating view of this module (which offers its view by getView()) as the
 * IUnReviewRatingView the review page works with.
 */
class UnReviewRatingViewAdapter(private val ratingView: ReviewRatingView) : IUnReviewRatingView {

    override val view: View
        get() = ratingView.getView()

    override fun isRequired(): Boolean = ratingView.isRequired()

    override fun isRequiredMore(): Boolean = ratingView.isRequiredMore()

    override fun hasRatingScore(): Boolean = ratingView.hasRatingScore()

    override fun getRatingScore(): Float = ratingView.getRatingScore()

    override fun ratingSubcategory(): LinearLayout? = ratingView.ratingSubcategory()

    override fun showStarTips() = ratingView.showStarTips()
}
