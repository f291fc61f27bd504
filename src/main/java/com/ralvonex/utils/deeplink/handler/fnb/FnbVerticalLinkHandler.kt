/*
 * Turns links with host fnb into food-and-beverage pages. handle first tries a numeric menuId,
 * building the vertical page through FnbInternalPageParamsPair when pageType is absent or
 * recognised by FnbHostDeepLinkPageType. Otherwise it reads the path segments of webviewUrl after
 * the first fnb segment. A restaurant segment followed by an id opens the restaurant page, a type
 * in hubPageTypes opens the hub page, and any other path opens the URL in the web view. Parse
 * exceptions are swallowed, so such a link opens nothing.
 */
package com.ralvonex.utils.deeplink.handler.fnb

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.modules.fnb_module.constants.FnbHostDeepLinkPageType
import com.ralvonex.utils.deeplink.manager.LinkHandler

class FnbVerticalLinkHandler : LinkHandler {

    /**
     * These are the second path segments after fnb that mark a city hub page; a match also needs a
     * third segment that contains at least one hyphen.
     */
    private val hubPageTypes = setOf(
        "city-area",
        "city-category",
        "city-cuisine",
        "city-acategory",
        "city-acuisine",
        "city-theme",
        "city-highlight",
    )

    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        if (linkActionParseBean.pageType == null || FnbHostDeepLinkPageType.parse(
                linkActionParseBean.pageType!!
            ) != null
        ) {
            // A numeric menuId takes priority; if getFnbVertical returns null nothing opens, and
            // the method still returns without trying webviewUrl.
            if (linkActionParseBean.menuId.toIntOrNull() != null) {
                FnbInternalPageParamsPair
                    .getFnbVertical(
                        linkActionParseBean.menuId,
                        linkActionParseBean.pageType,
                        linkActionParseBean.search_key
                    )?.let { (path, params) ->
                        Cable.get().openInternal(
                            context,
                            path,
                            params
                        )
                    }
                return
            }
        }
        //如果传的不是id 就用 webviewUrl来标识pageType
        try {
            val paths = Uri.parse(linkActionParseBean.webviewUrl)?.pathSegments
            // /zh-CN/fnb
            //fnb/restaurant/{name-shopid}
            //...others
            paths?.run {
                // Without an fnb segment no branch runs and the link is dropped; indexOf finds
                // only the first occurrence.
                if (indexOf("fnb") >= 0) {
                    val startIndex = indexOf("fnb")
                    val lastSegmentStr = paths?.lastOrNull()
                    // An empty last segment is not counted, so the size checks below compare
                    // against the number of non-empty trailing segments.
                    val segmentSize = if (lastSegmentStr.isNullOrEmpty()) {
                        paths.size - 1
                    } else {
                        paths.size
                    }
                    // v3 详情页 /fnb/restaurant/{name}-{id}
                    val isShoppingDetailPage = paths.getOrNull(startIndex + 1) == "restaurant"
                            && segmentSize == startIndex + 3
                            && paths.getOrNull(startIndex + 2)?.split("-")?.firstOrNull()
                        ?.let {
                            it.isNotBlank() && TextUtils.isDigitsOnly(it)
                        } == true
                    //城市介绍页面
                    val isCityPage = paths.getOrNull(startIndex + 1) in hubPageTypes
                            && segmentSize == startIndex + 3
                            && paths.getOrNull(startIndex + 2)?.split("-")
                        ?.run { this.size >= 2 } == true
                    // Example: for /zh-CN/fnb/restaurant/123-sushi-bar, startIndex is 1 and
                    // segmentSize is 4, which equals 1 + 3; the part before the first hyphen, 123,
                    // is all digits, so restaurant 123 opens.
                    if (isShoppingDetailPage) {
                        //v3 详情页
                        paths.getOrNull(startIndex + 2)?.split("-")?.firstOrNull()
                            ?.let {
                                FnbInternalPageParamsPair.getFnbRestaurant(it)
                            }?.let { path ->
                                val (internalPage, params) = path
                                Cable.get().openInternal(
                                    context,
                                    internalPage,
                                    params
                                )
                            }
                        return
                    } else if (isCityPage) {
                        // Example: for /fnb/city-area/taipei-5, startIndex is 0, the size is 3 and
                        // the last segment splits into two parts, so getFnbHubPage receives
                        // city-area and taipei-5; a null result opens nothing.
                        FnbInternalPageParamsPair
                            .getFnbHubPage(
                                paths.getOrNull(startIndex + 1) ?: "",
                                paths.getOrNull(startIndex + 2) ?: ""
                            )?.let { path ->
                                val (internalPage, params) = path
                                Cable.get().openInternal(
                                    context,
                                    internalPage,
                                    params
                                )
                            }
                        return
                    } else {
                        //其它 都默认为 webview 的链接
                        Cable.get().openInternal(
                            RouterRequest.create(context, "dravoro-h5://webview") {
                                intentFlags(intentFlag)
                                extraParams(
                                    mutableMapOf(
                                        "url" to linkActionParseBean.webviewUrl.orEmpty()
                                    )
                                )
                            }
                        )
                        return
                    }
                }
            }

        } catch (e: Exception) {
            //解析 不处理
        }


    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "fnb" == it.host
        }
}
