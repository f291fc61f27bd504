package com.ralvonex.flutter.navigator.deeplink

import android.app.Activity
import android.net.Uri
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.router.util.dropMultiLanguage
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import java.util.regex.Pattern

class HotelDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {

    /**
     * This is a substring test, so a first segment such as "hotels-abc" also counts. A URL with no
     * path segments is rejected.
     */
    private fun isHotel(uri: Uri): Boolean {
        if (uri.pathSegments.size > 0) {
            val firstPathSegment = uri.pathSegments[0]
            if (firstPathSegment.contains("hotels")) {
                return true
            }
        }
        return false
    }

    private fun isHttpOrHttps(uri: Uri): Boolean {
        return uri.scheme == "https" || uri.scheme == "http"
    }

    private fun isValidHttpDeepLink(uri: Uri): Boolean {
        return isHttpOrHttps(uri) && isHotel(uri)
    }

    private fun isValidDravoroDeepLink(uri: Uri): Boolean {
        return uri.scheme == "dravoro" && uri.host == "hotels"
    }

    private fun jumpToSearchResultPage(act: Activity, uri: Uri) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_search_result_page", putQueryParameterMap(uri))
    }

    private fun jumpToApiDetailPage(act: Activity, uri: Uri, hotelId: String) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_api_detail_page", putQueryParameterMap(uri,
                mutableMapOf("hotel_id" to hotelId)))
    }

    private fun jumpToVoucherDetailPage(act: Activity, uri: Uri) {
        // Uses the last path segment as the voucher id, so .../hotels/voucher/V123 gives "V123".
        val voucherId = uri.pathSegments[uri.pathSegments.size - 1]
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_voucher_detail_page",
                putQueryParameterMap(uri, mutableMapOf("voucher_id" to (voucherId ?: ""))))
    }

    private fun jumpToPromotionVerticalPage(act: Activity, uri: Uri) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_promotion_vertical_page", putQueryParameterMap(uri))
    }

    private fun jumpToStaycationVerticalPage(act: Activity, uri: Uri) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_staycation_vertical_page", putQueryParameterMap(uri))
    }

    private fun jumpToHotelBrandVerticalPage(act: Activity, uri: Uri) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_brand_vertical_page", putQueryParameterMap(uri))
    }

    /**
     * True only when there are at least two segments, the last one has nothing but digits, and the
     * one before it is exactly "hotels", as in [hotels, 12345] or [en, hotels, 12345].
     */
    private fun isHotelApiDetail(uri: Uri): Boolean {
        if (uri.pathSegments.size > 1) {
            val hotelId = uri.pathSegments.last()
            if (isHotelApiDetailNumeric(hotelId)) {
                if (uri.pathSegments[uri.pathSegments.size - 2] == "hotels") {
                    return true
                }
            }
        }
        return false
    }

    private fun jumpToVoucherOrderDetailPage(act: Activity, uri: Uri) {
        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/hotel_voucher_order_detail_page", putQueryParameterMap(uri))
    }

    private fun isHotelApiDetailNumeric(pathSegments: String): Boolean {
        // matches() must cover the whole segment, so "123" passes but "123-abc" fails.
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(pathSegments).matches()
    }

    /**
     * Entries of map go in first and then every query parameter, so a query key with the same name
     * overwrites an extra. For example, extra hotel_id=12 with ?hotel_id=34 yields hotel_id=34. A
     * null query value becomes "".
     */
    private fun putQueryParameterMap(uri: Uri, map: Map<String, String>? = null): Map<String, Any> {
        val pushParams: MutableMap<String, Any> = mutableMapOf()
        if (map != null) {
            pushParams.putAll(map)
        }
        for (key in uri.queryParameterNames) {
            pushParams[key] = uri.getQueryParameter(key) ?: ""
        }
        return pushParams
    }

    /**
     * The string overload uses FlutterAdd2AppDeepLinkInterceptor's own implementation, and all
     * hotel routing is in the Uri overload.
     */
    override fun intercepted(url: String?): Boolean {
        return super.intercepted(url)
    }

    /**
     * Returns false when the link is not a hotel link, when the app context is not a
     * DravoroBaseApplication, when there is no current activity, or when that activity is
     * finishing. Otherwise it navigates and returns true, even when it fell back to the vertical
     * page.
     */
    override fun intercepted(uri: Uri): Boolean {
        val finalUri = uri.dropMultiLanguage()
        val validDeepLink = when {
            (isValidHttpDeepLink(finalUri) || isValidDravoroDeepLink(finalUri)) -> {
                true
            }
            else -> false
        }
        if (validDeepLink) {
            val app = getAppContext() as? DravoroBaseApplication
            var act = app?.currentActivity()
            if (act != null) {
                if (act.isFinishing) {
                    return false
                } else {
                    try {
                        val path = finalUri.toString()
                        // Branch order matters because each test is a substring of the whole URL:
                        // "/hotels/voucher/order_detail" must come before "/hotels/voucher", which
                        // would also match it.
                        when {
                            path.contains("/hotels/searchresult") -> {
                                jumpToSearchResultPage(act, finalUri)
                            }
                            path.contains("/hotels/voucher/order_detail") || path.contains("dravoro://hotels/voucher_order_detail") -> {
                                jumpToVoucherOrderDetailPage(act, finalUri)
                            }
                            path.contains("/hotels/voucher") -> {
                                jumpToVoucherDetailPage(act, finalUri)
                            }
                            path.contains("/hotels/promotion") -> {
                                jumpToPromotionVerticalPage(act, finalUri)
                            }
                            path.contains("/hotels/staycation") -> {
                                jumpToStaycationVerticalPage(act, finalUri)
                            }
                            path.contains("/hotels/detail") -> {
                                // dravoro links carry the id in the hotel_id query parameter. http
                                // links take it from the path: the last segment when there are
                                // four, otherwise index 2. For example, [hotels, detail,
                                // 123-grand] gives "123-grand", and split("-")[0] below turns that
                                // into "123". A path shorter than three segments throws and lands
                                // in the catch.
                                val params = if (finalUri.scheme == "dravoro") {
                                    finalUri.getQueryParameter("hotel_id") ?: ""
                                } else {
                                    when (finalUri.pathSegments.size) {
                                        4 -> {
                                            finalUri.pathSegments[finalUri.pathSegments.size - 1]
                                        }
                                        else -> {
                                            finalUri.pathSegments[2]
                                        }
                                    }
                                }
                                jumpToApiDetailPage(act, finalUri, params.split("-")[0])
                            }
                            isHotelApiDetail(finalUri) -> {
                                // With exactly three segments the id is at index 2, as in [en,
                                // hotels, 12345]. Any other size reads index 1, as in [hotels,
                                // 12345].
                                val hotelId = if (finalUri.pathSegments.size == 3) {
                                    finalUri.pathSegments[2]
                                } else {
                                    finalUri.pathSegments[1]
                                }
                                jumpToApiDetailPage(act, finalUri, hotelId)
                            }
                            path.contains("/hotels/chain") -> {
                                jumpToHotelBrandVerticalPage(act, finalUri)
                            }
                            else -> {
                                // An accepted hotel link that matches no specific pattern opens
                                // the hotel vertical page without parameters.
                                RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/vertical_page")
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while extracting ids or navigating, such as an index out
                        // of range, also ends on the vertical page.
                        RouterUtils.jumpToPage(act, "dravoro-flutter://hotels/vertical_page")
                    }
                    return true
                }
            }
        }
        return false
    }
}
