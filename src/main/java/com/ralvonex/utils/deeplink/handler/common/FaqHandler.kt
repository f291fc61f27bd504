/*
 * Opens the native help center route for deep links with host "faq". By default it loads a help
 * center URL built at construction from the mobile web base URL. If the incoming link contains
 * "category", that link with an Android platform suffix is loaded instead.
 */
package com.ralvonex.utils.deeplink.handler.common

import android.content.Context
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 常见问题的跳转
 */
@Deprecated("已迁移，暂勿删")
class FaqHandler : LinkHandler {
    private val platformSuffix = "/?app_platform=android"
    private var helpCenterUrl: String
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean {
        return { linkActionParseBean: LinkActionParseBean ->
            "faq" == linkActionParseBean.host
        }
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        var link = helpCenterUrl
        // A null link makes the check false, so the default URL is kept. Example: a link
        // ".../faq/category/12" becomes ".../faq/category/12/?app_platform=android".
        if (linkActionParseBean.link?.contains(
                "category"
            ) == true
        ) {
            link = linkActionParseBean.link + platformSuffix
        }
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://common/help_center") {
            extraParams(mutableMapOf("url" to link))
        })
    }

    /**
     * This runs once per instance, so the base URL is read at construction and not refreshed on
     * later calls.
     */
    init {
        helpCenterUrl = UrlUtils.getMobileWebBaseUrl() + "faq?app_platform=android"
    }
}
