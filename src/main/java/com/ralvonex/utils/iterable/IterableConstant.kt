/*
 * Holds the event names and platform tag used for Iterable tracking, a base site URL chosen by API
 * environment, and a lenient number parser used for price fields.
 */
package com.ralvonex.utils.iterable

import android.text.TextUtils

import com.ralvonex.net.HMApi

import java.math.BigDecimal

object IterableConstant {

    const val TAG = "Iterable Event"
    private const val WEB_URL = "https://www.travel.example/"

    val localUrl: String
        get() = if (HMApi.isOnlineApi()) {
            WEB_URL
        } else HMApi.BASE_URL

    /** iterable event name  */
    const val ACTIVITY_PAGE = "activitypage"
    const val ACTIVITY_PAGE_PURCHASE_ACTION = "activitypagepurchaseaction"
    const val HOME_PAGE = "homepage"
    const val CITY_PAGE = "citypage"
    const val COUNTRY_PAGE = "countrypage"
    const val COUNTRY_ACTIVITY_LISTING = "countrylisting"
    const val CITY_ACTIVITY_LISTING = "citylisting"
    const val ADD_TO_CART = "addtocart"
    const val PAYMENT_PAGE = "paymentpage"
    const val INVITE_FRIEND = "referralinvitefriends"
    const val SEARCH_RESULT_PAGE = "searchResultPage"
    const val PLATFORM = "Android"

    /**
     * 将表示数值的Object转为Float，若失败则返回默认值
     * 若为null或空白字符串则返回默认值
     */
    fun convertToFloat(value: Any?, defaultValue: Float): Float {
        if (value == null) {
            return defaultValue
        }
        var strVal = value.toString()
        // Trimming drops every character at or below a space, so whitespace-only input returns the
        // default.
        if (TextUtils.isEmpty(strVal.trim { it <= ' ' })) {
            return defaultValue
        }
        return try {
            strVal = value.toString()
            // Rounds half-up to two decimals before converting, e.g. " 12.345 " becomes 12.35f;
            // text such as "1,200" does not parse and yields the default.
            BigDecimal(strVal.trim { it <= ' ' }).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
        } catch (e: Exception) {
            defaultValue
        }

    }
}
