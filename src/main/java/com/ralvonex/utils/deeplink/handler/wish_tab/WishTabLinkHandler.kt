/*
 * Starts the intent returned by MainActivity.getIntentWishTabDeepLink for links whose host is
 * "wish_tab", adding the link's wish_tab_tag as the "wish_tab_tag" extra.
 */
package com.ralvonex.utils.deeplink.handler.wish_tab

import android.content.Context
import android.content.Intent
import com.ralvonex.MainActivity
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

class WishTabLinkHandler : LinkHandler {
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val intent = MainActivity.getIntentWishTabDeepLink(context)
        intent.putExtra("wish_tab_tag", linkActionParseBean.wish_tab_tag)
        // intentFlag is not applied, so the intent is started with only the extra added above.
        context.startActivity(intent)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { (it.host == "wish_tab") }
    }
}
