package com.ralvonex.flutter.navigator.routes

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.activity.RefundDetailActivity

class RefundDetailNativeRouteInterceptor: FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        if ("dravoro://refund_detail" == routeName) {
            if (arguments != null) {
                if (arguments.containsKey("refund_infos") && arguments.containsKey("activity_template_id")) {
                    // The value is stringified, so it must already hold JSON text, for example
                    // "[{...}]", rather than a list object.
                    val refundId = arguments["refund_infos"].toString()
                    // A non-numeric or null activity_template_id gives 0, which the refund detail
                    // page takes as no template id.
                    val aId = arguments["activity_template_id"].toString().toIntOrNull() ?: 0
                    if (!TextUtils.isEmpty(refundId)) {
                        try {
                            // Malformed JSON, or a single object where an array is expected, makes
                            // Gson throw; the catch below only logs it, and no page opens.
                            val list = Gson().fromJson(refundId, Array<OrderDetailBean.RefundInfo>::class.java)
                            RefundDetailActivity.start(activityContext, list.toList(), aId)
                        } catch (e: Exception) {
                            LogUtil.d("NativeRouteChannel",  "exception: ${e.message}")
                        }
                    }
                }
            }
            // Once the route string matches, the route counts as handled, whether or not the
            // arguments produced a page.
            return true
        }
        return false
    }
}
