/*
 * Turns /hotels deep links into screen launches. If the hotel API entry is closed, every link
 * opens the white-label hotel activity with a supplier id taken from the query. Otherwise the link
 * text is checked in order: a search-result link goes to the filter list, a numeric hotel path
 * goes to hotel detail, a staycation link goes to the Flutter staycation vertical, and anything
 * else goes to the Flutter hotel vertical. Any exception during this work falls back to the
 * white-label screen or the hotel vertical, using the same entry check.
 */
package com.ralvonex.utils.deeplink.handler.hotel

import android.content.Context
import android.net.Uri
import com.dravoro.R
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.cs_flutter.FlutterManager
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.ralvonex.bean.HotelDeeplinkBean
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.flutter.navigator.FlutterHotelNavigator
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams
import com.ralvonex.modules.hotel.white_label.view.HotelWhiteLabelActivity
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.utils.deeplink.manager.LinkHandler
import com.dravoro.base_library.utils.StringUtils
import java.util.regex.Pattern

/**
 * path: /hotels
 */

class HotelsLinkHandler : LinkHandler {
    /**
     * The router calls this predicate to choose this handler. The parsed bean alone decides it,
     * not the URI.
     */
    override fun getHandledCondition(): (LinkActionParseBean) -> Boolean =
        { link ->
            link.isHotels
        }

    /**
     * intentFlag is not used in any branch.
     */
    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int) {
        val uri = Uri.parse(linkActionParseBean.link)
        uri?.run {
            try {
                // The entry check comes first, so no path-specific routing happens while the hotel
                // API entry is closed.
                if (!HotelApiBiz.isHotelApiEntryOpen()) {
                    // 白牌逻辑
                    context.startActivity(HotelWhiteLabelActivity.getStartIntent(context, HotelWhiteLabelActivity.LaunchArgs().apply {
                        // A missing or non-numeric thirdparty parameter gives supplier id 0.
                        supplierId = StringUtils.convertToInt(getQueryParameter("thirdparty"), 0)
                    }))
                } else {
                    // This is a substring test on the whole link, query included. It runs before
                    // the numeric-path test, so search-result links never reach hotel detail.
                    if (linkActionParseBean.link.contains("/hotels/searchresult")) {
                        val hotelSearchResultBean = HotelDeeplinkBean.HotelSearchResultBean(
                            StringUtils.convertToInt(getQueryParameter("adult_num"), 0),
                            StringUtils.convertToInt(getQueryParameter("child_num"), 0),
                            StringUtils.convertToInt(getQueryParameter("room_num"), 0),
                            getQueryParameter("age"),
                            getQueryParameter("check_in"),
                            getQueryParameter("check_out"),
                            StringUtils.convertToInt(getQueryParameter("check_in_num"), -1),
                            StringUtils.convertToInt(getQueryParameter("check_out_num"), -1),
                            getBooleanQueryParameter("is_business_travel", false),
                            getQueryParameter("svalue"),
                            getQueryParameter("stype"),
                            getQueryParameter("title"),
                            getQueryParameter("override"),
                            StringUtils.convertToLong(getQueryParameter("city_id"), 0L)
                        )
                        // The query values are converted into a Schedule. Counts default to 0, the
                        // check-in and check-out offsets default to -1, and the city id defaults
                        // to 0.
                        val hotelSchedule = hotelSearchResultBean.tranToSchedule()

                        // page_source picks the source label. "banner_xsell" and "5off" have their
                        // own labels, and any other value or no value gives "From Other Pages".
                        KRouter.get().startPage(StartPageConfig.with(context, "hotel_filter_list").startParam(HotelFilterListStartParams(Schedule(hotelSchedule.searchAssociateInfo,
                            hotelSchedule.isBusinessTravel, hotelSchedule.filter), if (getQueryParameter("page_source") == "banner_xsell") "From Vertical Page - Exclusive Privilege (X-sell)"
                        else if (getQueryParameter("page_source") == "5off") "Staycation Activity Page - 5% Discount Banner "
                        else "From Other Pages"))
                            .enterAnim(R.anim.activity_open_enter_anim)
                            .exitAnim(R.anim.activity_open_exit_anim)
                            .build())

                    } else if (Pattern.compile("(.*)/hotels/[0-9]*[?|/](.*)").matcher(linkActionParseBean.link).matches()) {//匹配 /hotels/数字 形式的酒店详情链接
                        // The id is the third path segment when there are three, otherwise the
                        // second. For example, …/hotels/123?x=1 gives segments [hotels, 123], so
                        // the id is 123. An unparsable id becomes -1. The pattern needs ?, | or /
                        // right after the digits, so a bare …/hotels/123 falls through to the
                        // later branches.
                        KRouter.get().startPage(
                            StartPageConfig.with(context, "hotel_detail")
                                .startParam(HotelDetailPageStartParams(StringUtils.convertToLong(if (pathSegments.size == 3) pathSegments[2] else pathSegments[1], -1), null))
                                .enterAnim(R.anim.activity_open_enter_anim)
                                .exitAnim(R.anim.activity_open_exit_anim)
                                .build()
                        )
                    } else if (linkActionParseBean.link.contains("/hotels/staycation")) {
                        // Missing query values are sent as empty strings, so the map always has
                        // all four keys.
                        FlutterHotelNavigator.navigateToHotelStayCationVertical(
                            FlutterManager.getInstance().flutterAdd2AppNavigator, mapOf(
                                "check_in" to (getQueryParameter("check_in") ?: ""),
                                "check_out" to (getQueryParameter("check_out") ?: ""),
                                "country_id" to (getQueryParameter("city_id") ?: ""),
                                "city_id" to (getQueryParameter("country_id") ?: "")

                            )
                        )
                    } else {
                        // Any /hotels link not matched above opens the hotel vertical with no
                        // parameters.
                        FlutterHotelNavigator.navigateToHotelVertical(FlutterManager.getInstance().flutterAdd2AppNavigator)
                    }
                }
            } catch (e: Exception) {
                // The entry state is checked again here, so a failure in either branch still leads
                // to one of the two default screens.
                if (!HotelApiBiz.isHotelApiEntryOpen()) {
                    // 白牌逻辑
                    context.startActivity(HotelWhiteLabelActivity.getStartIntent(context, HotelWhiteLabelActivity.LaunchArgs().apply {
                        supplierId = StringUtils.convertToInt(getQueryParameter("thirdparty"), 0)
                    }))
                } else {
                    FlutterHotelNavigator.navigateToHotelVertical(FlutterManager.getInstance().flutterAdd2AppNavigator)
                }
            }
        }
    }
}
