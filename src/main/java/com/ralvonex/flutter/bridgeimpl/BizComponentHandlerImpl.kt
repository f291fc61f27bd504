/*
 * Implements Flutter's business-component bridge by passing calls through to native pieces: the
 * cart badge count, the survey dialog service from KRouter, and the backend timestamp held by
 * BusinessDataCache. The constructor context is the one handed to the cart view and to the survey
 * dialog.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import com.dravoro.base.business.common.datacache.BusinessDataCache
import com.dravoro.base_platform.router.KRouter
import com.dravoro.cs_flutter.channels.BizComponentHandler
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.modules.survey.external.ISurveyService

class BizComponentHandlerImpl(private val context: Context): BizComponentHandler {

    override fun refreshShoppingCartItemsCount(count: Int) {
        ShoppingCartView.setShoppingCartItemsCount(context, count)
    }
    override fun openSurveyWebView(link: String) {
        val service = KRouter.get().getService(ISurveyService::class.java, "surveyService_default_key")
        service.openSurveyDialog(link, context)
    }

    override fun getBizBackendTimeStamp(): String {
        return BusinessDataCache.getInstance().backendTimeStamp
    }

}
