/*
 * Routes deep links whose host is destination_list, opening the category screen for the link's
 * city and country when the page type is categories, and otherwise opening the internal
 * all-destinations route through Cable with show_back set.
 */
package com.ralvonex.utils.deeplink.handler.destination_list

import android.content.Context
import android.text.TextUtils
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.category.main_category.view.CategoryActivity
import com.ralvonex.utils.deeplink.manager.LinkHandler

class DestinationListLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { it.host == "destination_list" }
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // TextUtils.equals treats a null pageType as unequal, so links with no page type take the
        // all-destinations route.
        if (TextUtils.equals(linkActionParseBean.pageType, "categories")) {
            val intent = CategoryActivity.starterIntent(context, linkActionParseBean.cityId, linkActionParseBean.countryId)
            context.startActivity(intent)
        } else {
            Cable.get().openInternal(context, "dravoro-flutter://consume_platform/all_destination", mapOf("show_back" to "true"))
        }
    }
}
