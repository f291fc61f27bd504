package com.ralvonex.flutter.navigator.deeplink

import android.net.Uri
import com.dravoro.base.business.common.biz.PreBiz
import com.dravoro.cs_flutter.navigator.FlutterAdd2AppDeepLinkInterceptor
import com.ralvonex.modules.china_rail.PtpVerticalEntranceUtil
import com.ralvonex.myApp

/**
 * 拦截klook://ptp、路径中含rails、
 * 或路径以ptp结尾的http(s)
 * 这类型的请求
 */
@Deprecated("已迁移，暂勿删")
class RailPtpHomeDeepLinkInterceptor : FlutterAdd2AppDeepLinkInterceptor {
    override fun intercepted(url: String?): Boolean {
        return super.intercepted(url)
    }

    override fun intercepted(uri: Uri): Boolean {
        val scheme = uri.scheme
        val pathSegments: List<String> = uri.pathSegments
        val host = uri.host
        // && binds tighter than ||, so the dravoro test and the http(s) test are alternatives.
        // indexOf finds the first "ptp", so [ptp, x, ptp] fails while [x, ptp] passes.
        val valid = ("dravoro" == scheme) && ("ptp" == host) ||
                ("https" == scheme || "http" == scheme) && (
                (uri != null && pathSegments.isNotEmpty() && pathSegments.contains("rails"))
                || (uri != null && pathSegments.isNotEmpty() && pathSegments.indexOf("ptp") == pathSegments.size - 1))
        if (valid) {
            // Absent query parameters are passed as null values rather than being left out of the
            // map.
            val params = mapOf(
                PreBiz.KEY_REGION_TYPE to uri.getQueryParameter("region_type"),
                PreBiz.KEY_RAIL_TYPE to uri.getQueryParameter("rail_type"),
                PreBiz.KEY_PRODUCT_TYPE to uri.getQueryParameter("product_type"),
                PreBiz.KEY_PRODUCT_ID to uri.getQueryParameter("product_id")
            )
            PtpVerticalEntranceUtil.pushToPtp(myApp.application.applicationContext,params)
            return valid
        } else {
            return false
        }
    }
}
