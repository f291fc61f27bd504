/*
 * Routes parsed links whose host is "view_logistics" to ViewLogisticsDialog.start; the predicate
 * from getHandledCondition picks this handler by host, and handle passes only the booking number,
 * ignoring intentFlag.
 */
package com.ralvonex.utils.deeplink.handler.order

import android.content.Context

import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.order_detail.view.ViewLogisticsDialog
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ViewLogisticsHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { linkActionParseBean: LinkActionParseBean ->
            linkActionParseBean.host == "view_logistics"
        }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        ViewLogisticsDialog.start(context, linkActionParseBean.booking_ef_no)
    }
}
