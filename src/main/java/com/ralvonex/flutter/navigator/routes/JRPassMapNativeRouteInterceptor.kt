/*
 * Opens JRPassPopupWindowActivity for the jrpass_map route, forwarding the companies and cards
 * arguments as string extras. Any other route name returns false.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.content.Intent

import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.activity.JRPassPopupWindowActivity

internal class JRPassMapNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        if ("dravoro://jrpass_map" == routeName) {
            // 在这里做界面的跳转
            val mapCompanies = arguments?.get("companies")?.toString()
            // Both values are stringified with toString; when the arguments map or a key is
            // absent, the matching extra is put as null.
            val searchResultCards = arguments?.get("cards")?.toString()
            val intent = Intent(activityContext, JRPassPopupWindowActivity::class.java)
            //传递现成的搜索结果
            intent.putExtra("tag_fragment_type", 4)
            intent.putExtra("searchResultCards", searchResultCards)
            intent.putExtra("mapCompanies", mapCompanies)
            activityContext.startActivity(intent)
            return true
        }
        return false
    }
}
