/*
 * Opens NoticeWebActivity for the go_notice_mweb route. It turns a JSON string list of notice URLs
 * into notice beans with empty titles and starts at the given index.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context

import com.google.gson.Gson
import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.activity.notice_web.NoticeWebActivity

import com.google.gson.reflect.TypeToken

class NoticeWebNativeRouteInterceptor: FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {

        if ("dravoro://go_notice_mweb" == routeName) {
            // Both keys must exist for anything to open, yet the route is still claimed by the
            // true return below.
            if (arguments != null && arguments.containsKey("notices_urls") && arguments.containsKey("notices_index")){
                val noticeUrls = arguments["notices_urls"].toString()
                // A non-integer index such as "1.0" throws NumberFormatException here; nothing
                // catches it, so it propagates out of intercepted.
                val noticeIndex = arguments["notices_index"].toString().toInt()
                val urls = Gson().fromJson<List<String>>(noticeUrls, object: TypeToken<List<String>>(){}.type)
                val noticeList: ArrayList<UserFloatNotice.ContentBean> = ArrayList()
                // Example: ["a","b"] yields two beans with url a and b, in the same order as the
                // JSON.
                urls.forEach {
                    val notice = UserFloatNotice.ContentBean().apply {
                        url = it
                        title = ""
                    }
                    noticeList.add(notice)
                }
                NoticeWebActivity.start(activityContext, noticeList, noticeIndex)
            }
            return true
        }
        return false
    }
}
