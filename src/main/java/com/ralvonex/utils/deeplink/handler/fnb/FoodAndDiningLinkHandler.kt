/*
 * Dispatches links with host food-and-dining by pageType in a fixed order: package detail, then
 * discount, then any non-entrance type, then entrance. Each of the first three opens an internal
 * page or the web view and returns; only the entrance case reads query parameters from the raw
 * link.
 */
package com.ralvonex.utils.deeplink.handler.fnb

import android.content.Context
import android.net.Uri
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoActivity
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.modules.fnb_module.constants.FoodAndDiningHostDeepLinkPageType
import com.ralvonex.utils.deeplink.manager.LinkHandler

class FoodAndDiningLinkHandler : LinkHandler {
    override fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlag: Int
    ) {
        // The package detail page needs both menuId and themeId to be non-empty; a null result
        // from getFnbPackageDetail still ends handling.
        if (linkActionParseBean.pageType == FoodAndDiningHostDeepLinkPageType.PACKAGE_PAGE.type &&
            !linkActionParseBean.menuId.isNullOrEmpty() && !linkActionParseBean.themeId.isNullOrEmpty()
        ) {
            FnbInternalPageParamsPair
                .getFnbPackageDetail(linkActionParseBean.menuId, linkActionParseBean.themeId)
                ?.let { (path, params) ->
                    Cable.get().openInternal(
                        context,
                        path,
                        params
                    )
                }
            return
        }
        //优惠
        if (linkActionParseBean.pageType == FoodAndDiningHostDeepLinkPageType.DISCOUNT.type &&
            linkActionParseBean.menuId.toIntOrNull() != null
        ) {
            // The discount page needs a menuId that parses as an Int; the toIntOrNull check above
            // means toInt here cannot throw.
            FnbInternalPageParamsPair.getFnbDeals(linkActionParseBean.menuId.toInt())?.let {
                Cable.get().openInternal(
                    context,
                    it.first,
                    it.second
                )
            }
            return
        }
        // Every pageType other than ENTRANCE, including null, goes to the web view with
        // webviewUrl, or with an empty url when that is null.
        if (linkActionParseBean.pageType != FoodAndDiningHostDeepLinkPageType.ENTRANCE.type) {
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
        val uri = Uri.parse(linkActionParseBean.link)
        uri?.let {
            val countryId = it.getQueryParameter("country_id")
            // A non-blank country_id opens ThingsToDoActivity and stops; the other arguments are
            // passed as fixed values.
            if (countryId?.isNotBlank() == true) {
                context.startActivity(
                    ThingsToDoActivity.getStartIntent(
                        context,
                        2,
                        it.getQueryParameter("country_id"),
                        "4",
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                )
                return
            }
            // Without a country_id, city_id is used, or an empty string when it is absent, and
            // getFnbVertical is called with its last flag set to true.
            val cityId = it.getQueryParameter("city_id")
            FnbInternalPageParamsPair
                .getFnbVertical(cityId.orEmpty(), null, null, true)?.let {
                    Cable.get().openInternal(context, it.first, it.second)
                }
        }
    }

    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        {
            "food-and-dining" == it.host
        }
}
