/*
 * Sends Flutter requests for a POI's review list to a native page by way of the Cable router. The
 * route's scheme must be http, https or dravoro, its last path segment must be poi_review_list,
 * and it must carry a non-empty poi_id query value. Only poi_id is forwarded, as an extra
 * parameter; the arguments map is not read.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.net.Uri
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest

/**
 * poi_備註：跳轉poi點評列表頁面
 * 適用於[PoiAllReviewsNativeRouteInterceptor]的routeName示例：
 *
 * The routeName is: dravoro://cs_default/st/h5/poi_review_list?poi_id=your_poi_id
 */
class PoiAllReviewsNativeRouteInterceptor: FlutterNativeRouteInterceptor {

    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        val uri = Uri.parse(routeName)
        val scheme = uri.scheme
        val pathList = uri.pathSegments
        val poiId = uri.getQueryParameter("poi_id")
        // A null scheme, as in a bare relative route, falls to the else branch and is rejected.
        val isPoiList = when (scheme) {
            "https",
            "http",
            "dravoro" -> {
                pathList.isNotEmpty() && pathList[pathList.size - 1] == "poi_review_list" && !poiId.isNullOrEmpty()
            }
            else -> false
        }
        if (!isPoiList) {
            return false
        }
        Cable.get().openInternal(
            RouterRequest.create(
            activityContext,
            "dravoro-native://consume_platform/poi_review_list",
        ) {
            extraParams(mutableMapOf(
                "poi_id" to poiId,
            ))
        })
        // This point is reached only when isPoiList is true, so it returns true.
        return isPoiList
    }
}
