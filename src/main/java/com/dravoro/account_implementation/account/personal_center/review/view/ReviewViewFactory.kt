package com.dravoro.account_implementation.account.personal_center.review.view

import android.content.Context
import com.dravoro.account_implementation.account.personal_center.review.model.bean.ReviewViewHandlerParam
import com.dravoro.account_implementation.account.personal_center.review.view.other.DefaultReviewView

/**
 * Builds the rating part of the check-review page: the first registered ReviewService that takes
 * the review builds it; otherwise the default rating view shows the overall and sub scores.
 */
object ReviewViewFactory {

    private val services = mutableListOf<ReviewService>()

    @JvmStatic
    fun register(list: List<ReviewService>?) {
        services.clear()
        list?.let { services.addAll(it) }
    }

    @JvmStatic
    fun getView(context: Context, param: ReviewViewHandlerParam): ReviewView {
        services.firstOrNull { it.executeBuildView(param) }?.let { return it.buildView(context, param) }
        val view = DefaultReviewView(context)
        // showReviewRating reads the submitted review; a result without one only shows the header
        if (param.reviewBean.review != null) {
            view.showReviewRating(param)
        }
        return view
    }
}
