/*
 * Routes deep links whose host is home to the native home page, and carries along the query
 * parameters of the original link.
 */
package com.ralvonex.utils.deeplink.handler.home

import android.content.Context
import android.net.Uri
import com.dravoro.router.Cable
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler
import java.util.LinkedHashMap

class HomePageLinkHandler : LinkHandler {

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        // Forward every query parameter of the deep link to the home page
        val queryParamsMap = try {
            // A null link is parsed as an empty string and yields no parameters. For ?tab=a&x= the
            // map is {tab=a, x=}, and a repeated key keeps only its first value. Any exception
            // falls back to an empty map.
            Uri.parse(linkActionParseBean.link ?: "").let { uri ->
                uri.queryParameterNames.associateWith { key -> uri.getQueryParameter(key) }
            }
        } catch (e: Exception) {
            LinkedHashMap<String, String?>()
        }
        Cable.get().openInternal(context, "dravoro-native://consume_platform/home", queryParamsMap)
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "home" == it.host
        }
}
