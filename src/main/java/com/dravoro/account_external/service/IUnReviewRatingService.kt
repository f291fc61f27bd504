/*
 * Contract for a rating service found by SERVICE_KEY: callers register a list of view handlers,
 * then ask it for a rating view built for given review data.
 */
package com.dravoro.account_external.service

import android.content.Context
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView
import com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler

interface IUnReviewRatingService {
    companion object {
        const val SERVICE_KEY = "UnReviewRatingService"
    }

    fun register(factory: List<IUnReviewRatingViewHandler>)

    fun getView(context: Context, param: UnReviewRatingHandlerParam): IUnReviewRatingView
}
