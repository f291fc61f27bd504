package com.dravoro.account_implementation.service

import android.content.Context
import com.dravoro.account_external.bean.UnReviewRatingHandlerParam
import com.dravoro.account_external.service.IUnReviewRatingService
import com.dravoro.account_external.service.interfaces.IUnReviewRatingView
import com.dravoro.account_external.service.interfaces.IUnReviewRatingViewHandler
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Builds the rating part of the write-review page through the registered handlers. A singleton,
 * because the page registers the handlers and asks for the view through two separate lookups.
 */
@RouterService(interfaces = [IUnReviewRatingService::class], key = [IUnReviewRatingService.SERVICE_KEY], singleton = true)
class UnReviewRatingServiceImpl : IUnReviewRatingService {

    private val handlers = mutableListOf<IUnReviewRatingViewHandler>()

    override fun register(factory: List<IUnReviewRatingViewHandler>) {
        handlers.clear()
        handlers.addAll(factory)
    }

    override fun getView(context: Context, param: UnReviewRatingHandlerParam): IUnReviewRatingView {
        val handler = handlers.firstOrNull { it.executeBuildView(param) }
            ?: throw IllegalStateException("no rating view handler takes activity template ${param.unReviewBean.activity_template_id}")
        return handler.buildView(context, param)
    }
}
