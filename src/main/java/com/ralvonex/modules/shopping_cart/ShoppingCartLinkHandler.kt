/*
 * Routes deep links whose host is exactly "shoppingcart" to the shopping cart page:
 * getHandledCondition's lambda checks the host, then handle opens the page via ExperienceStarter,
 * using neither the link's other fields nor intentFlag.
 */
package com.ralvonex.modules.shopping_cart

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.ttd.external.router.ExperienceStarter
import com.ralvonex.utils.deeplink.manager.LinkHandler

class ShoppingCartLinkHandler : LinkHandler {

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean = { bean ->
        isShoppingCartLink(bean)
    }

    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // 调用外部工程接口打开购物车页面
        ExperienceStarter.startShoppingCartPage(context)
    }

    private fun isShoppingCartLink(bean: LinkActionParseBean): Boolean {
        // Case-sensitive match; a null host gives false.
        return "shoppingcart" == bean.host
    }
}
