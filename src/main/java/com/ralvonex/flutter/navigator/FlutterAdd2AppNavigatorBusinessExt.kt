/*
 * Extension functions on FlutterAdd2AppNavigator that each open a page by handing a route string
 * to pushNamed, sometimes with an argument map and a callback for the value the page returns when
 * it closes. Routes are given either as bare paths or as scheme-prefixed URIs, and each function
 * passes its string through unchanged. The functions keep no state and do not depend on one
 * another, except that tryNavigateToJRPass may call navigateToJRPass. tryNavigateToJRPass is the
 * only one that decides where to go, choosing between a pushed route and PtpVerticalEntranceUtil.
 */
package com.ralvonex.flutter.navigator

import android.content.Context
import com.dravoro.base.business.common.biz.PreBiz
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppNavigator
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.myApp

/**
 * Compared by exact string equality in tryNavigateToJRPass, so a value such as "0100" does not
 * match.
 */
private const val JRPASS_CITY_ID = "100"

fun FlutterAdd2AppNavigator.navigateToAltronTestPage() {
    this.pushNamed("/altron_card/preview_demo_page")
}

fun FlutterAdd2AppNavigator.navigateToOrderList(map: Map<String, Any>? = null) {
    this.pushNamed("/platform/order_list", map)
}

fun FlutterAdd2AppNavigator.navigateToExperienceManageBooking(
    bookingReferenceNo: String = "",
    activityConfirmationType: String = "",
    ticketStatus: String = "",
    orderGuid: String = "",
    entrance: String = ""
) {
    // All five keys are always sent and default to empty strings, so the page receives "" instead
    // of a missing key.
    this.pushNamed(
        "/experience/manage_booking",
        mapOf(
            "booking_reference_no" to bookingReferenceNo,
            "activity_confirmation_type" to activityConfirmationType,
            "ticket_status" to ticketStatus,
            "order_guid" to orderGuid,
            "entrance" to entrance,
        )
    )
}

fun FlutterAdd2AppNavigator.navigateToSearch(map: Map<String, Any>? = null) {
    this.pushNamed("/search/search_home", map)
}

fun FlutterAdd2AppNavigator.navigateToEvent(map: Map<String, Any>? = null) {
    this.pushNamed("/event/home", map)
}

fun FlutterAdd2AppNavigator.navigateToDebugPage() {
    this.pushNamed(
        "/debug/home"
    )
}

/**
 * Generates Java overloads so Java callers can leave out campaign, or both campaign and startFrom.
 */
@JvmOverloads
fun FlutterAdd2AppNavigator.navigateToCity(cityId: String, campaign: String? = "", startFrom: Int? = -1) {
    this.pushNamed("dravoro-flutter://consume_platform/city",
        mapOf(
            "city_id" to cityId,
            "campaign" to (campaign ?: ""),
            "start_from" to startFrom)
    )
}

fun FlutterAdd2AppNavigator.navigateToPath(path: String) {
    this.pushNamed(
        path
    )
}

fun FlutterAdd2AppNavigator.navigateToEventCheckout(map: Map<String, Any>? = null, postCallBack: ((result: Any?)->Unit)? = null) {
    // Named arguments tie postCallBack to popResultCallback, so it receives whatever result the
    // checkout page pops with.
    this.pushNamed(
        "dravoro-flutter://event/checkout", arguments = map, popResultCallback = postCallBack
    )
}

fun FlutterAdd2AppNavigator.navigateToJRPass() {
    this.pushNamed(
        "/jrpass/home"
    )
}

/**
 * Opens the JR Pass entry when [cityId] is the JR Pass city; returns false otherwise.
 */
fun FlutterAdd2AppNavigator.tryNavigateToJRPass(cityId: String): Boolean {
    // Any other city returns false without navigating, which lets the caller go on to its own
    // handling.
    if (cityId != JRPASS_CITY_ID) {
        return false
    }
    // If PreBiz.needFlutter() is false, the JR Pass route is pushed; otherwise the product type
    // keys are handed to PtpVerticalEntranceUtil. Both branches return true.
    if (!PreBiz.needFlutter()) {
        navigateToJRPass()
    } else if (PreBiz.needFlutter()) {
        val map = mapOf("product_type" to "jrptp", "product_sub_type" to "jrapi")
        // The extension has no Context of its own, so the application context is taken from myApp.
        val applicationContext: Context = myApp.getApplication().applicationContext
        PtpVerticalEntranceUtil.pushToPtp(applicationContext, map)
    }
    return true
}

fun FlutterAdd2AppNavigator.navigateToExperienceOrderDetailOtherInfo(structuredOtherInfo: String = "") {
    this.pushNamed(
        "/experience/order_detail",
        mapOf(
            "structured_other_info" to structuredOtherInfo
        )
    )
}

fun FlutterAdd2AppNavigator.navigateToPlatformReview(){
    val map = HashMap<String, Any>()
    map["review_id"] = "236755544"
    this.pushNamed(
        "dravoro-flutter://consume_platform/review/detail",
        map
    )
}

fun FlutterAdd2AppNavigator.navigateToExperienceCouponPage(map: Map<String, Any>, postCallBack: ((result: Any?) -> Unit)? = null) {
    // postCallBack is passed as the third positional argument here, whereas
    // navigateToEventCheckout names it.
    this.pushNamed(
        "/experience/coupon",
        map,
        postCallBack
    )
}

fun FlutterAdd2AppNavigator.navigateToExperienceActivityListPage(map: Map<String, Any>) {
    this.pushNamed(
        "dravoro-flutter://experience/activity_list_page",
        map
    )
}

fun FlutterAdd2AppNavigator.navigateToAllCategory(map: Map<String, String>) {
    this.pushNamed(
        "/platform/all_category",
        map
    )
}

/**
 * The map argument is passed on, so this route opens with the caller's parameters.
 */
fun FlutterAdd2AppNavigator.navigateToExperienceEntrance(map: Map<String, Any>) {
    this.pushNamed(
        "/experience/entrance_page",
        map
    )
}

fun FlutterAdd2AppNavigator.navigateToSearchResult(map: Map<String, Any>? = null) {
    this.pushNamed(
        "dravoro-flutter://search/search_result",
        map
    )
}

fun FlutterAdd2AppNavigator.navigateToPlatformHome() {
    val map = HashMap<String, Any>()
    // Always sends show_back as true; callers cannot pass other arguments to this route.
    map["show_back"] = true
    this.pushNamed(
        "/platform/home", map
    )
}

fun FlutterAdd2AppNavigator.navigateToExperienceVerticalPage(map: Map<String, Any>) {
    this.pushNamed(
        "dravoro-flutter://experience/vertical_page",
        map
    )
}

fun FlutterAdd2AppNavigator.navigateToNeaByViewMore() {
    this.pushNamed(
        "dravoro-flutter://consume_platform/nearby/view_more"
    )
}

/**
 * The F&B city picker (FnbEntrancePageActivity opens it when the located city has no F&B content or
 * the lookup failed). isFromVertical: opened from inside the F&B vertical (false from the entrance).
 */
fun FlutterAdd2AppNavigator.navigateToFnbCitySelect(isFromVertical: Boolean) {
    // The flag is sent under is_from_vertical as a Boolean, not as a string.
    this.pushNamed("/fnb/city_select", mapOf("is_from_vertical" to isFromVertical))
}
