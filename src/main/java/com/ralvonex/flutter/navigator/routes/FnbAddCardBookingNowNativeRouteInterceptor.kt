/*
 * Handles the food-and-beverage add-to-cart and book-now routes by opening the native
 * SkuBookingActivity. Both routes take one path. Gson parses the "package" JSON into a package
 * bean, and JSONObject reads the id, title, template and city from the "activity" JSON. Both
 * results go to goBooking together with the optional reservation date. The route name sets only
 * the isBundle value.
 */
package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.google.gson.Gson
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.widget.status.BookShow
import com.ralvonex.modules.booking.view.SkuBookingActivity
import com.ralvonex.net.netbeans.order.ActivityPackagesBean
import org.json.JSONObject

class FnbAddCardBookingNowNativeRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(activityContext: Context, routeName: String, arguments: Map<String, Any?>?): Boolean {
        return when (routeName) {
            "dravoro://fnb_add_to_cart",
            "dravoro://fnb_booking_now" -> {
                // Null arguments return false, so the route is not claimed.
                if (arguments == null) {
                    return false
                }
                val packageJson = arguments["package"]?.toString()
                val activityInfoJson = arguments["activity"]?.toString()
                val date = arguments["reservation_date"]?.toString()
                // If the package or activity JSON is missing or empty, the method still returns
                // true: the route is claimed but no page opens.
                if (packageJson.isNullOrEmpty() || activityInfoJson.isNullOrEmpty()) {
                    return true
                }
                try {
                    // isBundle is 2 for add-to-cart and 1 for book-now; the same value goes to
                    // goBooking and to BookShow.getInstance.
                    val isBundle = if (routeName == "dravoro://fnb_add_to_cart") 2 else 1
                    val packagesBean = Gson().fromJson(packageJson, ActivityPackagesBean.Package::class.java)
                    val packages = mutableListOf(packagesBean)
                    val activityInfo = JSONObject(activityInfoJson)
                    // getString and getInt throw a JSONException when a key is missing or has the
                    // wrong type, and the catch below handles it.
                    val activity_id = activityInfo.getString("id")
                    val activity_title = activityInfo.getString("title")
                    val template_id = activityInfo.getInt("template_id")
                    val location_id = activityInfo.getInt("city_id")

                    SkuBookingActivity.goBooking(
                        activityContext, activity_id, activity_title, template_id, location_id,
                        null, packagesBean.spec,
                        packages, packagesBean.package_id, date, isBundle, null, null,
                        BookShow.getInstance(
                            R.string.order_submit_caculate,
                            isBundle
                        ), packagesBean.is_open_ticket, null
                    )
                } catch (e: Exception) {
                    // Parse or launch failures are only logged; the method still returns true.
                    LogUtil.d("FnbAddCardBookingNowNativeRouteInterceptor", "exception: ${e.message}")
                }
                return true
            }

            else -> false
        }
    }
}
