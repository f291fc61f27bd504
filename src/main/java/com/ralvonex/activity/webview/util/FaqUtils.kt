/*
 * Builds the localized FAQ link from an optional category and an optional URL. categoryMapToType
 * picks the category number and also marks the pay flow.
 */
package com.ralvonex.activity.webview.util

import android.text.TextUtils

import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base_platform.getAppContext

object FaqUtils {
    private val defaultFaqUrl = UrlUtils.getMobileWebBaseUrl() + "faq?app_platform=android"
    const val ACTIVITY_TYPE_PAY = 2
    private val categoryFaqUrlBase = UrlUtils.getMobileWebBaseUrl() + "faq/category-"

    /**
     * 将 category 映射为 FAQ 链接中所使用的 activityType
     *
     * @param category 活动类型
     */
    @JvmStatic
    fun categoryMapToType(category: String?) = when (category) {
        "airport_transfer" -> 9
        "europe_rail" -> 11
        "china_rail" -> 12
        "pay" -> ACTIVITY_TYPE_PAY
        "car_rental" -> 29
        else -> 1
    }

    /**
     * The cases are tried in order. With category "pay" and no url, the result is the category
     * base plus "2/?app_platform=android&comefrom=paypage". With both empty, it is the default
     * URL. A url containing "category" gets "/?app_platform=android" appended, and any other url
     * is used as is.
     */
    @JvmStatic
    fun generateFaqUrl(category: String?, url: String?): String {
        val type = categoryMapToType(category)
        val faqUrl = when {
            TextUtils.isEmpty(category) && TextUtils.isEmpty(url) -> {
                FaqUtils.defaultFaqUrl
            }
            TextUtils.isEmpty(url) -> {
                categoryFaqUrlBase + type + "/?app_platform=android"
            }
            url?.contains("category") == true -> {
                "$url/?app_platform=android"
            }
            else -> {
                url ?: ""
            }
        }
        // type comes from category even when a url was given, so a pay category appends
        // "&comefrom=paypage" to that url too.
        val cornerStoneUrl = if (type == ACTIVITY_TYPE_PAY) "$faqUrl&comefrom=paypage" else faqUrl
        return UrlUtils.changeUrl2CurLanguage(getAppContext(), cornerStoneUrl)
    }
}
