package com.dravoro.account_implementation.account.personal_center.review.view

import android.content.Context
import com.dravoro.account_implementation.account.personal_center.review.model.bean.ReviewViewHandlerParam

/**
 * A line of business's own "my review" view, registered as a router service; ReviewViewFactory
 * asks each registered one in turn whether it builds the view for a review.
 */
interface ReviewService {

    fun executeBuildView(param: ReviewViewHandlerParam): Boolean

    fun buildView(context: Context, param: ReviewViewHandlerParam): ReviewView
}
