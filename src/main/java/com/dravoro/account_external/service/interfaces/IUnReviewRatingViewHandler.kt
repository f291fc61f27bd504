/*
 * Handler contract pairing a Boolean check on the parameters with a method that builds a rating
 * view from them.
 */
package com.dravoro.account_external.service.interfaces

import android.content.Context
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam

interface IUnReviewRatingViewHandler {
    fun executeBuildView(param: UnReviewRatingHandlerParam): Boolean
    fun buildView(
        context: Context,
        param: UnReviewRatingHandlerParam
    ): IUnReviewRatingView
}
